/*
 * Handles the confirm button for take-profit and stop-loss prices. It records an analytics event
 * on every click. When the fragment has positions loaded and both price fields are filled, it
 * shows a confirmation dialog with the chosen position and the two prices. Confirming that dialog
 * reaches the fragment's commitLimit through ConfirmLimitDialogListener.
 */
package com.norlanix.client.module.trade;

import android.text.TextUtils;
import android.view.View;

import com.norlanix.client.model.HistoryPostionListModel;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class ConfirmLimitClickListener implements View.OnClickListener {

    final LimitFragment fragment;

    ConfirmLimitClickListener(LimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "okLimit");
        // With no positions loaded, the click does nothing beyond the analytics event.
        // choosePosition must be a valid index into limitList at this point.
        if (fragment.limitList != null && fragment.limitList.size() != 0){
            HistoryPostionListModel.ItemEntity position = fragment.limitList.get(fragment.choosePosition);
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.setDialogListener(new ConfirmLimitDialogListener(this));
            // Both price fields must be non-empty or a toast is shown instead.
            // setCancelable(false) stops the dialog from closing on back press or an outside
            // touch.
            if (!TextUtils.isEmpty(fragment.gainEt.getText()) && !TextUtils.isEmpty(fragment.lossEt.getText())){
                dialogBuilder.showPositionTableDialog(fragment.getActivity(),position,fragment.gainEt.getText().toString(),fragment.lossEt.getText().toString()).setCancelable(false);
            }else{
                ToastUtil.showToast(fragment.getActivity(),"请设置正确的止盈止损价");
            }
        }
    }
}
