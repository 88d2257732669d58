package com.norlanix.client.ui.widget;

/**
 * Ids of the title bar parts, passed to TitleBar.ActionBarListener.
 */
public final class Action {
    public static final int ACTION_LEFT_BUTTON = 1;

    private Action() {
    }
}
