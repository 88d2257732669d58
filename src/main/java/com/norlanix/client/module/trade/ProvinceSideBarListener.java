/*
 * Side-bar handler that scrolls the province list to the entry equal to the chosen letter.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.ui.widget.SideBarView;

class ProvinceSideBarListener implements SideBarView.SideBarListener {
    final ProvinceActivity activity;

    ProvinceSideBarListener(ProvinceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onLetterChanged(String letter) {

        // The loop does not stop at a match, so if a letter appeared twice, at say 3 and 8, the
        // list ends at 8; no match leaves it still.
        for (int i = 0; i < activity.provinceStringList.size(); i++) {
            String compareLetter = activity.provinceStringList.get(i);
            if (compareLetter.equals(letter)) {
                activity.provinceList.setSelection(i);
            }
        }
    }
}
