/*
 * Tracks login state changes for UserLoginListener objects. updateUser compares the new model with
 * the one UserInfoManager holds. If it differs, the model is written to UserActionCache and then
 * set in UserInfoManager. Listeners are then notified through a Runnable posted to the handler,
 * which runs them on the thread that created this singleton. checkNetwork is a separate helper
 * that reports missing connectivity.
 */
package com.norlanix.client.account;

import android.os.Handler;

import com.norlanix.client.cache.prefs.UserActionCache;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.util.ListUtils;
import com.norlanix.client.util.NetworkUtils;

import java.util.ArrayList;

/**
 * 关于的用户是否登录的分发管理类
 */
public class UserLoginManager {

    private Handler handler = new Handler();

    public synchronized void addListener(UserLoginListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public synchronized void removeListener(UserLoginListener listener) {
        if (listener == null || ListUtils.isEmpty(listeners)) {
            return;
        }
        listeners.remove(listener);
    }


    /**
     * Returns true without writing when equal or both null. When no user is held, the type passed
     * in is ignored and LOGIN_TYPE is sent instead. Example: held null, new U, type
     * USER_UPDATE_TYPE reaches listeners as LOGIN_TYPE.
     */
    public synchronized boolean updateUser(UserInfoModel userInfo,UpdateType type) {
        UserInfoModel user = UserInfoManager.getInstance().getUserInfo();
        if (user != null) {
            if (!user.equals(userInfo)) {
                return saveUser(userInfo,type);
            }
        }else {
            if (userInfo == null) {
                return true;
            }
            return saveUser(userInfo,UpdateType.LOGIN_TYPE);
        }
        return true;
    }

    private void notifyListeners(UserInfoModel model, UpdateType type) {
        if (!ListUtils.isEmpty(listeners)) {
            handler.post(new UserLoginNotifier(this, model, type));
        }
    }

    /**
     * UserInfoManager and listeners are touched only after the cache write succeeds; otherwise
     * false is returned.
     */
    private boolean saveUser(UserInfoModel userInfo, UpdateType type) {
        boolean saved = false;
        UserActionCache cache = new UserActionCache(QilinApplication.getInstance()
                .getApplicationContext());
        if (cache.setUserInfo(userInfo)) {
            UserInfoManager.getInstance().setUserInfo(userInfo);
            notifyListeners(userInfo, type);
            saved = true;
        }
        return saved;
    }

    /**
     * Calls only onError, and only when no network is available; onFinish is never called here.
     */
    public void checkNetwork(ErrorCallback error){
        if (!NetworkUtils.isNetworkAvailable(QilinApplication.getInstance()
                .getApplicationContext())){

            if (error != null){
                error.onError("当前无网络连接");
            }
        }

    }

    public enum UpdateType{
        LOGIN_TYPE,
        LOGOUT_TYPE,
        USER_UPDATE_TYPE
    }

    private static UserLoginManager instance;

    public static synchronized UserLoginManager getInstance() {
        if (instance == null) {
            instance = new UserLoginManager();
        }
        return instance;
    }

    private UserLoginManager(){}

    ArrayList<UserLoginListener> listeners;

    public interface UserLoginListener {
        void onUserChanged(UserInfoModel model, UpdateType type);
    }
}
