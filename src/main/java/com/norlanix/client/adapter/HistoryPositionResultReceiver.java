/*
 * Handles the result of a close-position request for the history position adapter. Code 0 with
 * non-null data shows a toast, any other code with non-null data shows an OK dialog holding the
 * data's text, and every call is logged.
 */
package com.norlanix.client.adapter;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.CloseMarketPricePositionModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class HistoryPositionResultReceiver implements IResultReceiver {
  final HistoryPositionItemAdapter adapter;

  HistoryPositionResultReceiver(HistoryPositionItemAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void onReceiveResult(int resultCode, Object resultData) {
    if(resultCode == 0) {
      // The cast throws ClassCastException if a code-0 result carries another type; a null result
      // shows nothing.
      if(null != (CloseMarketPricePositionModel)resultData) {
        ToastUtil.show(QilinApplication.getInstance().getApplicationContext(), "\u5e73\u4ed3\u6210\u529f");
      }
    } else if(null != resultData) {
      DialogBuilder dialogBuilder = new DialogBuilder();
      // The adapter's context hosts the dialog, and the message is the data's string form.
      dialogBuilder.showOkConfirmTextDialog(adapter.context, "" + resultData);
    }
    // Logged for every code, including null data.
    LogUtil.log(HistoryPositionItemAdapter.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
  }
}
