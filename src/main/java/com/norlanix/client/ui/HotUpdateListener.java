/*
 * Implements callback h for MainActivity. A non-empty list calls notifyHotUpdate(1) on the
 * presenter, an empty list calls clearHotUpdate(1), and the code-and-message callback is empty.
 */
package com.norlanix.client.ui;

import com.meiqia.core.a.e;
import com.meiqia.core.b.h;

import java.util.List;

class HotUpdateListener implements h {

    final MainActivity activity;

    HotUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int code, String msg) {

    }

    @Override
    public void a(List<e> list) {
        if (list.size() != 0) {
            activity.mPresenter.notifyHotUpdate(1);
        } else {
            activity.mPresenter.clearHotUpdate(1);
        }
    }
}
