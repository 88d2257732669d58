/*
 * Handles the answer to a limit order cancel for one row. A result code of 0 shows a fixed toast,
 * replaces the status label's text with a fixed string and recolours it. Any other code shows the
 * returned message as a toast. Both paths log the code and the data.
 */
package com.norlanix.client.adapter;

import com.norlanix.client.R;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class CancelOrderResultReceiver
    implements IResultReceiver
{

    /**
     * The holder is the one captured when the cancel button was tapped, so the update lands on
     * whichever row that holder is showing when the answer arrives.
     */
    CancelOrderResultReceiver(TradeOrderListAdapter tradeorderlistadapter, TradeOrderListAdapter.TradeOrderViewHolder tradeorderviewholder)
    {
    	adapter = tradeorderlistadapter;
    	holder = tradeorderviewholder;
    }

    final TradeOrderListAdapter adapter;
    final TradeOrderListAdapter.TradeOrderViewHolder holder;
    @Override
    public void onReceiveResult(int resultCode, Object resultData)
    {
    	if(resultCode == 0)
        {
            ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), "\u64A4\u5355\u6210\u529F");
            holder.statusText.setText("\u5DF2\u64A4\u5355");
            holder.statusText.setTextColor(adapter.context.getResources().getColor(R.color.c_3d3e42));
            holder.statusText.setBackgroundColor(adapter.context.getResources().getColor(R.color.white2));
        } else
        {
            // On failure, resultData is cast to String for the toast, so a non-null payload of
            // another type throws ClassCastException; a null payload shows nothing.
            if(resultData != null)
                ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), (String) resultData);
        }
        LogUtil.log(TradeOrderListAdapter.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
