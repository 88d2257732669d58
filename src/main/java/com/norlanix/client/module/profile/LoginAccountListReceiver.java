/*
 * Finishes the login flow once the account list arrives. On success it stores the whole model in
 * AccountInfoManager and picks the first item with an account as the current entity. Empty replies
 * and errors show a toast instead. Every path then re-enables the login button if the activity is
 * still alive and sends users launched for a timeout or a device-reset login back to
 * SplashActivity. It then sets the alias and finishes LoginActivity.
 */
package com.norlanix.client.module.profile;

import android.os.Build;

import com.norlanix.client.R;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.http.parser.IResultReceiver;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ToastUtil;
import com.norlanix.client.welcome.SplashActivity;

class LoginAccountListReceiver implements IResultReceiver {
	final LoginActivity activity;

	LoginAccountListReceiver(LoginActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onReceiveResult(int resultCode, Object resultData) {
			if (resultCode == 0) {
				AccountInfosModel itemsModel = (AccountInfosModel) resultData;
				if (itemsModel != null && itemsModel.getItem() != null && !ListUtils.isEmpty(itemsModel.getItem())) {
					LogUtil.log(LoginActivity.TAG, "account list::: " + itemsModel.getItem().size());
					// Only the first item with a non-null account is chosen. With items [no
					// account, A, B], the entity becomes A and setSdkReady(true) runs once. If no
					// item has an account, no entity is set and the SDK flag is left alone.
					for (AccountInfosModel.ItemEntity item : itemsModel.getItem()) {
						if (item.getAccount() != null) {
							LogUtil.log(LoginActivity.TAG, "account item !=null  ::: " + item.getName() + "   environmentCode ::: " + item.getEnvironmentCode());
							AccountInfoManager.getInstance().updateEntity(item);
							QilinApplication.getInstance().setSdkReady(true);
							break;
						} else {
							LogUtil.log(LoginActivity.TAG, "account each item is ::: " + item.getName());
							continue;
	}
					}
					// The model is stored even when no item had an account.
					AccountInfoManager.getInstance().updateModel(itemsModel);
				} else {
					ToastUtil.show(QilinApplication.getInstance(), R.string.hint_network_error);
	}
			} else {
				// A null error payload falls back to the generic network-error string; otherwise
				// the payload is shown as the message text.
				if (resultData == null) {
					ToastUtil.show(QilinApplication.getInstance(), R.string.hint_network_error);
	} else {
					ToastUtil.show(QilinApplication.getInstance(), (String) resultData);
	}
			}
		// isDestroyed exists only from API 17, so older versions check isFinishing before calling
		// back into the activity.
		if (Build.VERSION.SDK_INT >= 17) {
			if (!activity.isDestroyed()) {
				activity.getButToClick();
			}
		} else {
			if (!activity.isFinishing()) {
				activity.getButToClick();
			}
		}
		// Both launch sources take the same path back to the splash screen; any other source skips
		// it.
		if ("NOTWORK_TIMEOUT".equals(activity.mLaunchFrom)) {
			SplashActivity.startActivity(activity, null);
		} else if ("REST_DEVICE_LOGIN".equals(activity.mLaunchFrom)) {
			SplashActivity.startActivity(activity, null);
		}
		activity.initAlias();
		activity.finish();
	}

}
