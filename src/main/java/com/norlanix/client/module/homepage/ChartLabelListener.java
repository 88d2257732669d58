/*
 * Forwards the chart mask's data selection, with the selected object and its index, to the
 * fragment's label setup.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.ui.widget.ChartMaskView;

class ChartLabelListener implements ChartMaskView.DataSelectedListener {

    final KLineCardFragment fragment;

    ChartLabelListener(KLineCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataSelected(Object obj, int index) {
        fragment.initLable(obj, index);
    }
}
