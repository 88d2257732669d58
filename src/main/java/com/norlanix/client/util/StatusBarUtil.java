package com.norlanix.client.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 * <p>
 * Makes the status bar translucent so the screen's title bar shows through it, and moves the
 * title bar's content down by the status bar's height (the bar grows by that much when its height
 * is fixed). A null title bar only makes the status bar translucent. A bar whose top padding
 * already covers the status bar is left as it is, so a second call does not push it down again.
 */
public class StatusBarUtil {

    public static void fitTitleBar(Activity activity, View titleBar) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (titleBar == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        if (statusBarHeight <= 0 || titleBar.getPaddingTop() >= statusBarHeight) {
            return;
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
    }

    public static void setTitleBar(Activity activity, View titleBar) {
        fitTitleBar(activity, titleBar);
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
