/*
 * Handles taps in the channel popup list. It closes the popup, resets both fold icons and hides
 * the shadow, then makes the tapped entry the activity's chosen channel and refreshes the bank
 * info for it. Two specific bank ids also send an analytics event.
 */
package com.norlanix.client.module.trade;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.R;
import com.norlanix.client.model.MarketFundsinfoModel;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@NBSInstrumented
class ChannelItemClick implements AdapterView.OnItemClickListener {
    final TransAccountActivity activity;
    /**
     * Holds MarketFundsinfoModel.ItemBean entries in the same order as the popup's rows, because
     * the click position indexes this list directly.
     */
    final List items;
    ChannelItemClick(TransAccountActivity activity, List items){
        this.activity = activity;
        this.items = items;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        activity.popupWindow.dismiss();
        activity.chennalFlagIcon.setImageResource(R.mipmap.icon_unfold);
        activity.chennalInFlagIcon.setImageResource(R.mipmap.icon_unfold);
        activity.shadow.setVisibility(View.INVISIBLE);
        activity.choosChannel = (MarketFundsinfoModel.ItemBean) items.get(i);
        activity.initBankInfo();
        // Only bank ids "900" and "007" send an event, each under its own name; any other id sends
        // none.
        if(activity.choosChannel.getBankId().equals("900")){
            MobclickAgent.onEvent(activity, "hlb_pay");
        }else if(activity.choosChannel.getBankId().equals("007")){
            MobclickAgent.onEvent(activity, "payh_pay");
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
