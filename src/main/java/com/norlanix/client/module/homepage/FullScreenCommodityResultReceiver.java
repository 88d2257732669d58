/*
 * Handles the commodity-and-quotation response for the full-screen activity. On result code 0 it
 * refreshes the activity with the first returned item. On other codes with non-null data it either
 * sends the user back to login or shows the data as a toast. A non-zero code with null data does
 * nothing but log.
 */
package com.norlanix.client.module.homepage;

import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.module.profile.LoginActivity;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class FullScreenCommodityResultReceiver implements IResultReceiver {
    final QuotationFullScreenActivity activity;

    FullScreenCommodityResultReceiver(QuotationFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        if (resultCode == 0) {
            CommodityAndQuotationListModel model= (CommodityAndQuotationListModel) resultData;
            // A null model or an empty item list leaves the commodity on screen as it was.
            if(model==null||model.getItem()==null||model.getItem().size()==0){

            }else {
                // Only the first item is used; any later entries in the list are ignored.
                CommodityAndQuotationListModel.ItemEntity item = model.getItem().get(0);
                activity.refrashCommodity(item);
            }
        }else if(resultData!=null){
            // Codes 2 and 6 both close the application's activities and reopen login, differing
            // only in the reason tag; both are skipped when the activity is null or finishing.
            if (resultCode == 2) {
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(QuotationFullScreenActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    // This return also skips the closing log line, so these cases are logged only
                    // by the debug message.
                    return;
                } else {
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(activity, "REST_DEVICE_LOGIN");
                }
            } else if (resultCode == 6) {
                if (activity == null || activity.isFinishing()) {
                    LogUtil.debug(QuotationFullScreenActivity.TAG, "mActivity == null || mActivity.isFinishing()");
                    return;
                } else {
                    BaseActivity.closeApplication();
                    LoginActivity.startActivity(activity, "NOTWORK_TIMEOUT");
                }
            } else {
                // For any other failure code, resultData must be a String here, or the cast throws
                // ClassCastException.
                ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(),
                        (String) resultData);
            }
        }

        LogUtil.info(QuotationFullScreenActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
