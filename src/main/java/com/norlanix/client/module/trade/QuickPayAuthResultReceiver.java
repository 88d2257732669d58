/*
 * Handles the reply to the quick-pay authorization sent from the fix-complete screen. It always
 * cancels the activity's timer and makes openComplete clickable again. On code 0 it shows a
 * success toast and sets the quick-pay flag on the current account. It then saves that account to
 * AccountInfoManager and TradeCache and finishes with result INT_THREE. On any other code it shows
 * the server text in an error dialog.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.cache.prefs.TradeCache;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.system.ActivityIntents;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;

class QuickPayAuthResultReceiver implements IResultReceiver {

    final FixCompleteActivity activity;

    QuickPayAuthResultReceiver(FixCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Object resultData) {
        ToastUtil.cancelTimer(activity.timer);
        if (resultCode == 0) {
            ToastUtil.showToast(QilinApplication.getInstance().getApplicationContext(), "授权成功");
            AccountInfosModel.ItemEntity entity = AccountInfoManager.getInstance().getEntity();
            // 成功之后处理本地关键字
            entity.getAccount().setQuickPay(true);
            // The flag is set on the shared entity and then written to both the manager and the
            // trade cache, so both stores hold the same account.
            AccountInfoManager.getInstance().updateEntity(entity);
            new TradeCache(activity).setCurrentAccount(entity);
            // The result is set before finish so the caller receives INT_THREE.
            activity.setResult(ActivityIntents.INT_THREE);
            activity.finish();

        } else {
            activity.buildErrorDialog((String) resultData);
        }
        activity.openComplete.setClickable(true);

        LogUtil.info(FixCompleteActivity.TAG, "resultCode::: " + resultCode + "resultData ::: " + resultData);
    }
}
