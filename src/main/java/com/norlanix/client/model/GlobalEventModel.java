package com.norlanix.client.model;

/**
 * EventBus payload for app-wide notices (important news of the hot activity list).
 */
public class GlobalEventModel {

    public enum types {
        IMPORTENT_NEWS_3, IMPORTENT_NEWS_4
    }

    public types type;

    public GlobalEventModel(types type) {
        this.type = type;
    }
}
