/*
 * Handles the Umeng update check answer on the profile screen. It hides the activity's
 * pull-refresh view first, then either opens the update dialog or shows an up-to-date toast.
 */
package com.norlanix.client.module.profile;

import android.view.View;

import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ToastUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AppUpdateListener implements UmengUpdateListener {
  final MyProfileActivity activity;

  AppUpdateListener(MyProfileActivity myProfileActivity) {
    this.activity = myProfileActivity;
  }

  @Override
  public void onUpdateReturned(int result, UpdateResponse updateInfo) {
    this.activity.mPullRefreshView.setVisibility(View.INVISIBLE);
    switch (result) {
      case 0: // has update
        UmengUpdateAgent.showUpdateDialog(this.activity, updateInfo);
        return;
      case 1: // has no update
        ToastUtil.show(QilinApplication.getInstance(), "已经是最新版本");
        // Only the no-update path clears the global update listener; any other result code leaves
        // it registered and does nothing else.
        UmengUpdateAgent.setUpdateListener(null);
        return;
      default:
        return;
    }
  }
}
