/*
 * Singleton holding the logged-in user's UserInfoModel, loaded from UserActionCache by init. Each
 * getter walks item then user and returns an empty value when any level is null. The update
 * methods re-read the cached model, change one field, and write it back. They require init to have
 * run and replace the held model only when the write succeeds. UserLoginManager also replaces the
 * model through setUserInfo.
 */
package com.norlanix.client.account;

import android.content.Context;

import com.norlanix.client.cache.prefs.UserActionCache;
import com.norlanix.client.model.UserInfoModel;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ObjectUtils;
import com.norlanix.client.util.StringUtils;

/**
 * 用户信息
 */

public class UserInfoManager{
    private static UserInfoManager instance;
    private static String TAG = UserInfoManager.class.getSimpleName();
    private Context context;

    private UserInfoManager() {
    }

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }
    /**
     * Throws NullPointerException for a null context; the context is kept for the later update
     * methods.
     */
    public void init(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        this.context = context;
        UserActionCache cache = new UserActionCache(this.context);
        userInfo = cache.getUserInfo();
    }

    public void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoModel getUserInfo() {
        return userInfo;
    }

    private UserInfoModel userInfo;

    public boolean isLoggedIn() {
        return userInfo != null && userInfo.getItem()!=null && userInfo.getItem().getUser() != null;
    }


    /**
     * Uses -1 as a no-user marker, so a real id of -1 also yields "". Example: id 42 gives "42";
     * no user gives "".
     */
    public String getUserId() {
        int userId = -1;
        if (userInfo != null && userInfo.getItem()!=null&& userInfo.getItem().getUser()!=null){
            userId = userInfo.getItem().getUser().getId();
        }
        return userId == -1?"":String.valueOf(userId);
    }

    public String getToken() {
        String token = null;
        if (userInfo != null && userInfo.getItem()!=null&& userInfo.getItem().getUser()!=null){
            token = userInfo.getItem().getUser().getToken();
        }
        return StringUtils.isEmpty(token)?"":token;
    }

    public String getNickname() {
        String nickname = null;
        if (userInfo != null && userInfo.getItem()!=null&& userInfo.getItem().getUser()!=null){
            nickname = userInfo.getItem().getUser().getNickname();
        }
        return StringUtils.isEmpty(nickname)?"":nickname;
    }

    /**
     * Returns the phone as the model holds it, or "" when it is null or there is no user.
     */
    public Object getPhone() {
        Object phone = null;
        if (userInfo != null && userInfo.getItem()!=null&& userInfo.getItem().getUser()!=null){
            phone = userInfo.getItem().getUser().getPhone();
        }
        return ObjectUtils.isEquals(phone,null)?"":phone;
    }

    public String getHeadImageUrl() {
        String headimgurl = null;
        if (userInfo != null && userInfo.getItem()!=null&& userInfo.getItem().getUser()!=null){
            headimgurl = userInfo.getItem().getUser().getHeadimgurl();
        }
        return StringUtils.isEmpty(headimgurl)?"":headimgurl;
    }

    /**
     * Throws IllegalArgumentException if init never ran. Returns false, with only a warning log,
     * when the cache holds no user.
     */
    public boolean updateNickname(String nickname) {
        boolean isSuccess = false;
        if (context == null){
            throw new IllegalArgumentException("context is null, call initUserWhenAppCreated method when application created");
        }
        UserActionCache mUserActionImp = new UserActionCache(context);
        // The base is the cached model, not the held one, so values set through setUserInfo but
        // never cached are not carried into the write.
        UserInfoModel originalUser = mUserActionImp.getUserInfo();
        LogUtil.debug(TAG,"originalUser =========== "+originalUser);
        LogUtil.debug(TAG,"originalUser.getItem() =========== "+(originalUser != null ? originalUser.getItem() : null));
        LogUtil.debug(TAG,"originalUser.getItem().getUser() =========== "+(originalUser != null && originalUser.getItem() != null ? originalUser.getItem().getUser() : null));
        if (originalUser != null && originalUser.getItem() != null && originalUser.getItem().getUser() != null){
            originalUser.getItem().getUser().setNickname(nickname);
            // The held model is replaced only after the cache accepts the change; on failure the
            // held model stays as it was.
            boolean isPublic = mUserActionImp.setUserInfo(originalUser);
            if (isPublic){
                userInfo = originalUser;
                isSuccess = true;
            }
        }else {
            LogUtil.warn(TAG,"originalUser == null");
        }
        return isSuccess;
    }

    /**
     * Same steps and failure rules as updateNickname, applied to the head image URL.
     */
    public boolean updateHeadImageUrl(String headImgUrl) {
        boolean isSuccess = false;
        if (context == null){
            throw new IllegalArgumentException("context is null, call initUserWhenAppCreated method when application created");
        }
        UserActionCache mUserActionImp = new UserActionCache(context);
        UserInfoModel originalUser = mUserActionImp.getUserInfo();
        if (originalUser != null && originalUser.getItem() != null && originalUser.getItem().getUser() != null){
            originalUser.getItem().getUser().setHeadimgurl(headImgUrl);
            boolean isPublic = mUserActionImp.setUserInfo(originalUser);
            if (isPublic){
                userInfo = originalUser;
                isSuccess = true;
            }
        }else {
            LogUtil.warn(TAG,"originalUser == null");
        }
        return isSuccess;
    }


}
