/*
 * Lifecycle callbacks that keep the top-level activities in creation order. An activity is added
 * on create and removed on destroy, so finishFrom can close everything opened from a given
 * position on.
 */
package com.norlanix.client.system;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前打开的页面（按打开顺序）。嵌在 Tab 页里的子页面（getParent() 不为空）由宿主管理，不记录。
 */
class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Index 0 is the oldest activity still alive.
     */
    final List<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getParent() == null) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal is by equality. For child pages that were never added, it does nothing.
        activities.remove(activity);
    }

    /**
     * 关闭从 fromIndex 起的所有页面
     */
    void finishFrom(int fromIndex) {
        // Iterating over a copy keeps the loop valid if the list changes while activities are
        // being finished.
        List<Activity> copy = new ArrayList<Activity>(activities);
        // For example, fromIndex 1 with three entries finishes the second and third and keeps the
        // first. A fromIndex at or past the size finishes nothing.
        for (int i = fromIndex; i < copy.size(); i++) {
            copy.get(i).finish();
        }
    }
}
