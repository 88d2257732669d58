package com.norlanix.client.model;

/**
 * EventBus payload: the state the commodity title bar shows (0 normal, 1 loading, 2 and 3 as the
 * chart screens post them).
 */
public class TitleBarStatusModel {

    private int status;

    public TitleBarStatusModel(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
