/*
 * Reacts to the answer to a market-price close. On success with a result model it shows a fixed
 * toast and asks the position screens to reload through two event bus posts. On failure with data
 * it shows that data in an OK dialog. Every answer is logged.
 */
package com.norlanix.client.adapter;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.CloseMarketPricePositionModel;
import com.norlanix.client.model.PullRefreshEventModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.ui.widget.PullListMaskController;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

import de.greenrobot.event.EventBus;

class ClosePositionResultReceiver
    implements IResultReceiver
{

    ClosePositionResultReceiver(TodayPositionItemAdapter todaypositionitemadapter)
    {
    	adapter = todaypositionitemadapter;
    }

    final TodayPositionItemAdapter adapter;
    @Override
    public void onReceiveResult(int resultCode, Object resultData)
    {
    	if(resultCode == 0)
        {
    		// The success payload must be a CloseMarketPricePositionModel or null, or the cast
    		// throws. A code of 0 with null data reaches only the log, with no toast or refresh.
    		CloseMarketPricePositionModel closeresult = (CloseMarketPricePositionModel)resultData;
            if(closeresult != null)
            {
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), "\u5E73\u4ED3\u6210\u529F");
                // Posted in this order: first the list refresh state, then the position refresh.
                EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.LIST_REFRESHING_AND_REFRESH));
                EventBus.getDefault().post(new PullRefreshEventModel(PullListMaskController.ListViewState.REFRASH_POSITION));
            }
        } else
        {
            if(resultData != null)
            {
                DialogBuilder dialog = new DialogBuilder();
                // Concatenating with "" turns any payload into text through toString, so unlike a
                // cast this accepts data of any type.
                dialog.showOkConfirmTextDialog(adapter.context, "" + resultData);
            }
        }
        LogUtil.log(TodayPositionItemAdapter.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
