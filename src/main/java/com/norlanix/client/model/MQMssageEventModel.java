package com.norlanix.client.model;

/**
 * EventBus payload of the customer-service chat: a message came in, or its red point is cleared.
 */
public class MQMssageEventModel {

    public enum types {
        RECEIVMESSAGE, CLEARREDPOINT
    }

    public types type;

    public MQMssageEventModel(types type) {
        this.type = type;
    }
}
