/*
 * Tags one fragment item with an enum value and, optionally, a map from Integer keys to lists of
 * GetFinanceCalendarModel.ItemBean.
 */
package com.norlanix.client.model;

import java.util.ArrayList;
import java.util.Map;

public class PullNewsCalendarFragmentModel {
    public enum types {
        NEWS, CALENDAR, DATAS, MON, TUES, WEDNES, THURS, FRI, LEFT, CENTRE, RIGHT, HEIGHT
    }

    /**
     * type is a raw Enum, so it accepts any enum constant, not only values of types, and a switch
     * over it needs a cast. PullNewsCalendarHomeModel.types.NEWS does not equal types.NEWS here.
     */
    public Enum type;
    public Map<Integer, ArrayList<GetFinanceCalendarModel.ItemBean>> itemBeans;

    /**
     * This constructor leaves itemBeans null.
     */
    public PullNewsCalendarFragmentModel(Enum type) {
        this.type = type;
    }

    public PullNewsCalendarFragmentModel(Enum type, Map<Integer, ArrayList<GetFinanceCalendarModel.ItemBean>> itemBeans) {
        this.type = type;
        this.itemBeans = itemBeans;
    }

    public Map<Integer, ArrayList<GetFinanceCalendarModel.ItemBean>> getItemBeans() {
        return itemBeans;
    }

    public void setItemBeans(Map<Integer, ArrayList<GetFinanceCalendarModel.ItemBean>> itemBeans) {
        this.itemBeans = itemBeans;
    }

    public Enum getType() {
        return type;
    }

    public void setType(Enum type) {
        this.type = type;
    }
}
