/*
 * Scrolls CityCodeActivity's city list to the row whose text equals the letter touched on the side
 * bar.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.SideBarView;

class SideBarTouchListener implements SideBarView.SideBarListener {
    final CityCodeActivity activity;

    SideBarTouchListener(CityCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        // The loop does not stop at a match, so if several rows equal the letter the last one is
        // selected; with none, the list stays put.
        for (int j = 0; j < activity.cityStringList.size(); j++) {
            if (activity.cityStringList.get(j).equals(letter)) {
                activity.cityList.setSelection(j);
            }
        }
    }
}
