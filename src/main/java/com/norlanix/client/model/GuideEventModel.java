package com.norlanix.client.model;

/**
 * EventBus payload of the new-user guide steps on the home page.
 */
public class GuideEventModel {

    public enum types {
        GUIDE1, GUIDE2, GUIDE4, GUIDE_NULL, HOME_PAGE_SHOW, HOME_PAGE_HIDE, INIT_WINDOW, TABSHADOW, TABSHADOW_HIDE
    }

    public types type;

    public GuideEventModel(types type) {
        this.type = type;
    }
}
