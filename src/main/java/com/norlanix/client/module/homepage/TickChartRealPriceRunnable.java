/*
 * Prepares a tick model for the quotation chart fragment. It attaches the account count and codes
 * from AccountInfoManager to the model's item and stores the same code list on the application. It
 * then derives price bounds symmetric around the previous close and signals the fragment's handler
 * with two messages.
 */
package com.norlanix.client.module.homepage;

import android.os.Message;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.model.TickChartModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;

import java.util.List;

class TickChartRealPriceRunnable implements Runnable{
    final QuotationChartFragment chartFragment;
    final boolean isInitial;
    final TickChartModel tickModel;

    TickChartRealPriceRunnable(QuotationChartFragment fragment, boolean z, TickChartModel model){
        this.chartFragment = fragment;
        this.isInitial = z;
        this.tickModel = model;
    }

    @Override
    public void run() {
        if(!isInitial){

        }
        TickChartModel.ItemEntity item;

        // tickModel and its item must be non-null; run dereferences both without a check.
        item=tickModel.getItem();
        item.setTotalMinSize(AccountInfoManager.getInstance().getCachedAccountCount());
        List<String> tags =AccountInfoManager.getInstance().getAccountCodes();
        item.setTotalTimeList(tags);
        // The same list object is stored on the item and on the application, so a change to it
        // later is seen by both.
        QilinApplication.getInstance().setTags(tags);
        float averagePrice = (float) item.getPreclosing();//收盘价
        float realhighprice = (float) item.getHightest();//最高价
        float reallowprice = (float) item.getLowest();//最低价

        // 以收盘价为中心，取最大偏离再加上10%作为上下限
        float yesterdayHigh = Math.abs(realhighprice-averagePrice);
        float yesterdayLowest = Math.abs(reallowprice-averagePrice);
        float maxPrice;
        // Equal deviations take the else branch, which gives the same value. Example: close 50,
        // high 51, low 47 gives deviations 1 and 3, so maxPrice is 3 + 0.3 = 3.3.
        if(yesterdayHigh>yesterdayLowest){
            maxPrice = yesterdayHigh+(yesterdayHigh / 10);
        }else{
            maxPrice = yesterdayLowest+(yesterdayLowest / 10);
        }

        // Continuing the example, the bounds become 46.7 and 53.3, symmetric around the close.
        reallowprice = averagePrice - maxPrice;
        realhighprice = averagePrice + maxPrice;

        // Example fractions are -0.066 and 0.066. A close of 0 makes these float divisions yield
        // Infinity or NaN instead of throwing.
        float reallowPercent = (reallowprice -  averagePrice)/ averagePrice;
        float realhighPercent = (realhighprice -  averagePrice)/ averagePrice;
        item.setReallowest(reallowprice);
        item.setRealhightest(realhighprice);
        item.setReallowestPercent(reallowPercent);
        item.setRealhightestPercent(realhighPercent);

        LogUtil.info(QuotationChartFragment.TAG, "mItemEntity real average === " + averagePrice);
        LogUtil.info(QuotationChartFragment.TAG, "mItemEntity real low === " + reallowprice);
        LogUtil.info(QuotationChartFragment.TAG, "mItemEntity real high === " + realhighprice);
        LogUtil.info(QuotationChartFragment.TAG, "mItemEntity real low per trans === " + reallowPercent);
        LogUtil.info(QuotationChartFragment.TAG, "mItemEntity real high per trans === " + realhighPercent);


        Message message = chartFragment.mInnerHandler
                .obtainMessage(29002);

        // Each front-of-queue send goes ahead of everything already queued, so 29001, sent last,
        // is handled before 29002, and both run before any message that was already waiting.
        chartFragment.mInnerHandler.sendMessageAtFrontOfQueue(message);
        message = chartFragment.mInnerHandler.obtainMessage(29001);

        chartFragment.mInnerHandler.sendMessageAtFrontOfQueue(message);

    }
}
