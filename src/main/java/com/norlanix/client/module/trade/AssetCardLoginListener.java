/*
 * Re-runs initParams on AssetCardFragment on every user change reported by UserLoginManager,
 * whatever the update type, so the fragment's parameters follow the current user.
 */
package com.norlanix.client.module.trade;

import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.model.UserInfoModel;

/**
 * 用户信息变化时刷新参数
 */

class AssetCardLoginListener implements UserLoginManager.UserLoginListener{
    final AssetCardFragment fragment;

    AssetCardLoginListener(AssetCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserChanged(UserInfoModel userInfoModel, UserLoginManager.UpdateType updateType) {
        fragment.initParams();
    }
}
