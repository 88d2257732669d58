package com.norlanix.client.model;

import com.norlanix.client.ui.widget.PullListMaskController;

/**
 * EventBus payload sent back to the home page: the list state its pull-refresh view should take.
 */
public class PullRefreshEventCallBackModel {

    private PullListMaskController.ListViewState type;

    public PullRefreshEventCallBackModel(PullListMaskController.ListViewState type) {
        this.type = type;
    }

    public PullListMaskController.ListViewState getType() {
        return type;
    }
}
