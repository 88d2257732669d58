/*
 * Tags one item with an enum value and an optional int height.
 */
package com.norlanix.client.model;

public class PullNewsCalendarHomeModel {
    /**
     * This enum is separate from PullNewsCalendarFragmentModel.types and adds ONE, REFRESH and
     * WEEK. Constants with the same name in the two enums are different objects.
     */
    public enum types {
        NEWS, CALENDAR, DATAS, MON, TUES, WEDNES, THURS, FRI, LEFT, CENTRE, RIGHT, ONE, REFRESH, WEEK, HEIGHT
    }

    public Enum type;
    public int height;


    /**
     * height stays 0 with this constructor.
     */
    public PullNewsCalendarHomeModel(Enum type) {
        this.type = type;
    }

    public PullNewsCalendarHomeModel(Enum type, int height) {
        this.type = type;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Enum getType() {
        return type;
    }

    public void setType(Enum type) {
        this.type = type;
    }
}
