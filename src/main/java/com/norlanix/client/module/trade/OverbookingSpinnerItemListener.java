/*
 * Applies a choice from the order-type drop-down. The chosen entry's label is copied into type_sp,
 * the item data sets the trade direction and title, and the popup marks the position as selected.
 */
package com.norlanix.client.module.trade;

import android.view.View;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.ui.widget.PopupMenuView;
import com.norlanix.client.util.LogUtil;

/**
 * 交易夹持单 标签点击
 */

class OverbookingSpinnerItemListener implements PopupMenuView.OnSpinnerItemSelectedListener {
     final OverbookingSpinnerClickListener listener;

    OverbookingSpinnerItemListener(OverbookingSpinnerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSpinnerItemSelected(View view, long data, int position) {
        listener.activity.type_sp.setText(listener.activity.mMenuList.get(position).getLabel());
        // Data 0 sets bsflag 1 with the title 做多, and data 1 sets bsflag 2 with the title 做空. Any
        // other value updates only the label and the selection.
        if (data == 0L) {
            listener.activity.bsflag = 1;
            ((TextView) listener.activity.mTitleBar.findViewById(R.id.titlenar_contentext)).setText("做多");
        } else if (data == 1L) {
            listener.activity.bsflag = 2;
            ((TextView) listener.activity.mTitleBar.findViewById(R.id.titlenar_contentext)).setText("做空");
        }
        listener.activity.mPopupMenuView.setSelectedPosition(position);
    }

    /**
     * Taps outside the popup only write a log line.
     */
    @Override
    public void onSpinnerOutSideClicked() {
        LogUtil.log(OverbookingActivity.TAG, "onSpinnerOutSideClicked ========= ");
    }
}
