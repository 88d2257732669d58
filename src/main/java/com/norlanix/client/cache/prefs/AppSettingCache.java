/*
 * Stores app-wide settings as key/value pairs in the "settingInfo" preferences file inherited from
 * SettingCache. Each getter reads one key with a fixed default. Each setter commits one key
 * synchronously and returns whether the write succeeded. Per-user values are kept apart by putting
 * the caller's number or phone in front of a suffix key, and one object is kept as JSON text.
 * Building an instance runs migrate, which stamps the file's version.
 */
package com.norlanix.client.cache.prefs;

import android.content.Context;

import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.util.JsonUtils;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.LogUtil;

/**
 * 应用程序缓存
 */
public class AppSettingCache extends SettingCache {

    public AppSettingCache(Context context) {
        super(context);
    }


    public static final String trueValue = "true";

    private static final String defaultPushTimeRange = "08:00-22:00";

    private static final int dataVersion = 1;

    @Override
    protected void migrate() {
        // Runs from the base constructor on every new instance. A file with no stored version
        // reads 0, so the first instance writes 1 and later ones only read it. No stored value is
        // converted.
        if (getVersion() != dataVersion) {
            setVersion(dataVersion);
        }
    }

    public static final String pushTimeRangeKey = "push_time_range";

    /**
     * Returns "08:00-22:00" until a range has been saved. The text is returned as stored, with no
     * parsing or checking.
     */
    public String getPushTimeRange(){
        return getString(pushTimeRangeKey, defaultPushTimeRange);
    }

    /**
     * 设置push时间范围
     */
    public boolean setPushTimeRange(String pushTimeRange) {
        return putString(pushTimeRangeKey, pushTimeRange);
    }


    public static final String onSuffix = "on";
    public static final String emptyValue = "";

    /**
     * 获取num对应的开关标记
     */
    public String getOnFlag(String num) {
        // The key is the number followed by "on", so number "123" reads key "123on". An empty
        // string is returned when nothing was saved.
        return getString(num + onSuffix, emptyValue);
    }


    /**
     * 保存num对应的开关标记
     */
    public boolean setOnFlag(String num, String onFlag) {
        return putString(num + onSuffix, onFlag);
    }


    public static final String savePassKey = "SAVEPASS";
    public static final String blankValue = "";

    /**
     * 获取保存的密码
     */
    public String getSavePass(String phone) {
        // Reads key phone + "SAVEPASS", for example "123SAVEPASS", and returns an empty string
        // when no value was saved for that phone.
        return getString(phone + savePassKey, blankValue);
    }


    /**
     * 保存密码
     */
    public boolean setSavePass(String phone, String pass) {
        return putString(phone + savePassKey, pass);
    }


    public static final String errorKey = "ERROR";
    public static final String defaultErrorCode = "4";

    /**
     * 获取缓存的错误密码次数
     */
    public String getErrorCode(String num) {
        // Reads key num + "ERROR". The default "4" is returned as text, so a caller that counts
        // must parse it and store the new count back as a string.
        return getString(num + errorKey, defaultErrorCode);
    }

    /**
     * 保存缓存的错误密码次数
     */
    public boolean setErrorCode(String num, String errorCode) {
        return putString(num + errorKey, errorCode);
    }


    public static final String onKey = "ON";
    public static final String offKey = "OFF";

    public String getOn() {
        // Returns the value stored under key "ON", or "ON" itself when nothing was saved.
        return getString(onKey,onKey);
    }


    public boolean setOn(String on) {
        return putString(onKey,on);
    }


    public static final String splashIconKey = "SPLASHICON";
    public static final String splashIconDefault = "";

    public String getSplashIcon() {
        return getString(splashIconKey, splashIconDefault);
    }

    public boolean setSplashIcon(String icon) {
        return putString(splashIconKey, icon);
    }

    public static final String splashIconUrlKey = "SPLASHICONURL";
    public static final String splashIconUrlDefault = "";

    public String getSplashIconUrl() {
        return getString(splashIconUrlKey, splashIconUrlDefault);
    }

    public boolean setSplashIconUrl(String iconUrl) {
        return putString(splashIconUrlKey, iconUrl);
    }


    public static final String splashImageUrlKey = "SPLASH_IMAGE_URL";
    public String getSplashImageUrl() {
        // When nothing is saved, the key text "SPLASH_IMAGE_URL" is returned rather than an empty
        // string, so an unset value is not empty.
        return getString(splashImageUrlKey, splashImageUrlKey);
    }

    public boolean setSplashImageUrl(String iconUrl) {
        return putString(splashImageUrlKey, iconUrl);
    }

    public static final String standInsideLetterKey = "STAND_INSIDE_LETTER";
    public String getStandInsideLetter() {
        // As with the splash image URL, an unset value comes back as the key text
        // "STAND_INSIDE_LETTER".
        return getString(standInsideLetterKey, standInsideLetterKey);
    }

    public boolean setStandInsideLetter(String iconUrl) {
        return putString(standInsideLetterKey, iconUrl);
    }

    /**
     * This key text is the name written to disk, so changing its spelling would leave earlier
     * saved values unread. The getter returns the key text itself when nothing is saved.
     */
    public static final String standInsideMessageKey = "STAND_INSIDE_MESSAE";
    public String getStandInsideMessage() {
        return getString(standInsideMessageKey, standInsideMessageKey);
    }

    public boolean setStandInsideMessage(String iconUrl) {
        return putString(standInsideMessageKey, iconUrl);
    }

    /**
     * 欢迎页
     * 默认 不是
     */
    public static final String welcomeStoreKey = "WELCOME_STORE";
    public static final String welcomeStoreDefault = "WELCOME_STORE_NO";


    public String getWelcomeStore() {
        // Returns "WELCOME_STORE_NO" until setWelcomeStore writes another value.
        return getString(welcomeStoreKey, welcomeStoreDefault);
    }
    /**
     * 欢迎页指引
     * 默认 不是
     */
    public static final String welcomeGuideStoreKey = "WELCOME_GUIDE_STORE";
    public static final String welcomeGuideStoreDefault = "WELCOME_GUIDE_STORE_NO";

    public String getWelcomeGuideStore() {
        // Returns "WELCOME_GUIDE_STORE_NO" until setWelcomeGuideStore writes another value.
        return getString(welcomeGuideStoreKey, welcomeGuideStoreDefault);
    }




    public static final String timeOpenActivityKey = "TIME_OPEN_ACTIVITY";

    public boolean setTimeOpenActivity(String timeOpenActivity) {
        return putString(timeOpenActivityKey, timeOpenActivity);
    }

    public String getTimeOpenActivity() {
        // Stored as text, and "0" is returned when no value was saved.
        return getString(timeOpenActivityKey, "0");
    }

    public boolean setWelcomeStore(String welcomeStore) {
        return putString(welcomeStoreKey, welcomeStore);
    }

    public boolean setWelcomeGuideStore(String welcomeStore) {
        return putString(welcomeGuideStoreKey, welcomeStore);
    }

    public static final String activityUrlKey = "ACTIVITYURL";
    public String getActivityUrl() {
        String activityUrl  = getString(activityUrlKey, "");
        return activityUrl;
    }

    public boolean setActivityUrl(String activityUrl) {
        return putString(activityUrlKey, activityUrl);
    }

    public static final String ignoreVersionKey = "IGNORE_VERSION";

    public boolean setIgnoreVersion(int version) {
        return putInt(ignoreVersionKey, version);
    }

    public int getIgnoreVersion() {
        // Stored as an int, and 0 is returned when no version has been saved.
        return getInt(ignoreVersionKey, 0);
    }

    public static final String appThemeKey = "APP_THEME";

    public boolean setAppTheme(int appTheme) {
        return putInt(appThemeKey, appTheme);
    }

    public int getAppTheme() {
        // Returns 0 when no theme number has been saved.
        return getInt(appThemeKey, 0);
    }
    public static final String bourseNewsKey = "BOURSE_NEWS";
    public AccountInfosModel getBourseNews() {
        // With null as the default, an absent key gives null. Both null and empty text skip
        // deserialization and return null.
        String json = getString(bourseNewsKey, null);
        AccountInfosModel ret = null;
        if (StringUtils.isNotEmpty(json)) {
            // The cast expects JSON written by setBourseNews from an AccountInfosModel.
            ret = (AccountInfosModel) JsonUtils.deserialize(json);
        }
        return ret;
    }

    public boolean setBourseNews(AccountInfosModel bourseNews) {
        // A null model removes the key. If serialization gives empty text, nothing is written and
        // false is returned. Otherwise the result is the commit outcome, and the write or removal
        // is logged.
        boolean ret = false;
        if (bourseNews != null) {
            String json = JsonUtils.serialize(bourseNews);
            if (StringUtils.isNotEmpty(json)) {
                ret = putString(bourseNewsKey, json);
                LogUtil.log((Object) ("exchange, updateValue : " + ret));
            }
        } else {
            ret = remove(bourseNewsKey);
            LogUtil.log((Object) ("exchange, removeKey : " + ret));

        }
        return ret;
    }

}
