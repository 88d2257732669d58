package com.norlanix.client.model;

import com.norlanix.client.ui.widget.PullListMaskController;

/**
 * EventBus payload: asks list screens to move their PullListMaskController to a state.
 */
public class PullRefreshEventModel {

    public PullListMaskController.ListViewState type;

    public PullRefreshEventModel(PullListMaskController.ListViewState type) {
        this.type = type;
    }

    public PullListMaskController.ListViewState getType() {
        return type;
    }
}
