/*
 * Handles a click on a quotation chart by sending an analytics event keyed by the item's name,
 * then opening the commodity detail screen for the fragment's current item. The activity and
 * mItemEntity are read from the fragment at click time, so the listener follows whatever item the
 * fragment holds then. Every exit path closes the click trace opened at entry.
 */
package com.norlanix.client.module.homepage;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norlanix.client.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
class ChartBuyClickListener implements View.OnClickListener {
    final QuotationChartFragment chartFragment;

    ChartBuyClickListener(QuotationChartFragment fragment) {
        this.chartFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without an attached activity or an item there is nothing to open, so the click returns
        // early; each early return calls onClickEventExit to pair with the onClickEventEnter
        // above.
        if (chartFragment.getActivity() == null) {
            LogUtil.debug(QuotationChartFragment.TAG, "getActivity == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (chartFragment.mItemEntity == null) {
            LogUtil.debug(QuotationChartFragment.TAG, "mItemEntity == null");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        FragmentActivity activity  = chartFragment.getActivity();
        // A missing getList() or name skips tracking. Only these five names send an analytics
        // event. Any other name skips tracking but still opens the detail screen below.
        if(chartFragment.mItemEntity.getList() == null || chartFragment.mItemEntity.getList().getName() == null){
            LogUtil.debug(QuotationChartFragment.TAG, "item name == null");
        }else if(chartFragment.mItemEntity.getList().getName().equals("白银200g")){
            MobclickAgent.onEvent(chartFragment.getActivity(),"Homepage_silver200g");
        }else if(chartFragment.mItemEntity.getList().getName().equals("现货汽油200kg")){
            MobclickAgent.onEvent(chartFragment.getActivity(),"Homepage_gasoline200g");
        }else if(chartFragment.mItemEntity.getList().getName().equals("银币20g")){
            MobclickAgent.onEvent(chartFragment.getActivity(),"Homepage_silver20g");
        }else if(chartFragment.mItemEntity.getList().getName().equals("白银100g")){
            MobclickAgent.onEvent(chartFragment.getActivity(),"Homepage_silver100g");
        }else if(chartFragment.mItemEntity.getList().getName().equals("现货汽油100kg")){
            MobclickAgent.onEvent(chartFragment.getActivity(),"Homepage_gasoline100g");
        }

        // Reached after every tracking branch, including the missing-list or missing-name case, as
        // long as the activity and item checks above passed.
        CommodityDetailActivity.startActivity(activity, chartFragment.mItemEntity);
        NBSEventTraceEngine.onClickEventExit();
    }

}
