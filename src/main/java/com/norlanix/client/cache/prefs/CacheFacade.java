/*
 * Exposes the preference caches through static methods that take a Context, so callers never build
 * cache objects themselves. Each call creates a fresh cache, which re-runs that cache's migrate
 * and looks up its preferences file again, then reads or writes one key and returns the value or
 * the commit result. The calls reach three files: app settings in "settingInfo", device and widget
 * ids and config flags in "configInfo", and trade data, action time and trade flags in "userInfo".
 * The gesture helpers put the logged-in user's phone in front of the key.
 */
package com.norlanix.client.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.model.AccountInfosModel;
import com.norlanix.client.model.CommodityAndQuotationListModel;

/**
 * 外观设计模式
 */
public final class CacheFacade {

    public static String initAppFlag = "init_app_flag";

    /**
     * Goes through a new AppSettingCache, whose construction first checks the version key in
     * "settingInfo", and may write it, before the range is read.
     */
    public static String getPushTimeRange(Context context) {
        String value = new AppSettingCache(context).getPushTimeRange();
        return value;
    }

    public static boolean setPushTimeRange(Context context, String pushTime) {
        boolean value = new AppSettingCache(context).setPushTimeRange(pushTime);
        return value;
    }

    /**
     * ConfigCache and ConfigListenerCache share the "configInfo" file, so this widget id and the
     * device id below sit side by side. Only the ConfigListenerCache path writes the version key.
     */
    public static String getWidgetId(Context context) {
        String value = new ConfigCache(context).getWidgetId();
        return value;
    }

    public static boolean setWidgetId(Context context, String widgetId) {
        boolean value = new ConfigCache(context).setWidgetId(widgetId);
        return value;
    }

    public static String getOnFlag(Context context, String num) {
        String value = new AppSettingCache(context).getOnFlag(num);
        return value;
    }

    public static boolean setOnFlag(Context context, String num,
                                    String onFlag) {
        boolean value = new AppSettingCache(context).setOnFlag(num, onFlag);
        return value;
    }

    public static String getSavePass(Context context,
                                     String phone) {
        String value = new AppSettingCache(context).getSavePass(phone);
        return value;
    }

    public static boolean setSavePass(Context context, String phone,
                                      String pass) {
        boolean value = new AppSettingCache(context).setSavePass(phone, pass);
        return value;
    }

    public static String getErrorCode(Context context, String num) {
        String value = new AppSettingCache(context).getErrorCode(num);
        return value;
    }

    public static boolean setErrorCode(Context context, String num,
                                       String errorCode) {
        boolean value = new AppSettingCache(context).setErrorCode(num, errorCode);

        return value;
    }

    /**
     * 当前登录用户的手机号，手势开关、手势密码和错误次数都按它分别保存
     */
    private static String currentPhone() {
        // The phone is read from UserInfoManager at each call and turned into text, so the gesture
        // values follow whoever is logged in at that moment. For phone "123", the switch key is
        // "123on", the password key is "123SAVEPASS" and the count key is "123ERROR".
        return String.valueOf(UserInfoManager.getInstance().getPhone());
    }

    /**
     * 当前用户的手势开关（"on" 为开启）
     */
    public static String getGestureSwitch(Context context) {
        // Returns an empty string when this user has never saved a switch value.
        return getOnFlag(context, currentPhone());
    }

    public static boolean saveGestureSwitch(Context context, String onFlag) {
        return setOnFlag(context, currentPhone(), onFlag);
    }

    /**
     * 当前用户保存的手势密码
     */
    public static String getGesturePassword(Context context) {
        // Returns an empty string when no password has been saved for the current phone.
        return getSavePass(context, currentPhone());
    }

    public static boolean saveGesturePassword(Context context, String pass) {
        return setSavePass(context, currentPhone(), pass);
    }

    /**
     * 当前用户手势密码剩余的输入次数，默认 "4"
     */
    public static String getLoginStatus(Context context) {
        // Reads the current phone's ERROR key, the same value getErrorCode returns, and gives "4"
        // when nothing was saved.
        return getErrorCode(context, currentPhone());
    }

    /**
     * Writes the same key that getLoginStatus reads, so a value saved here is what the next read
     * returns for that phone.
     */
    public static boolean saveLoginStatus(Context context, String errorCode) {
        return setErrorCode(context, currentPhone(), errorCode);
    }

    public static String getOn(Context context) {
        String value = new AppSettingCache(context).getOn();
        return value;
    }

    public static boolean setOn(Context context, String on) {
        boolean value = new AppSettingCache(context).setOn(on);
        return value;
    }

    public static String getSplashIcon(Context context) {
        String value = new AppSettingCache(context).getSplashIcon();
        return value;
    }

    public static boolean setSplashIcon(Context context, String icon) {
        boolean value = new AppSettingCache(context).setSplashIcon(icon);
        return value;
    }

    public static String getSplashIconUrl(Context context) {
        String value = new AppSettingCache(context).getSplashIconUrl();
        return value;
    }

    public static boolean setSplashIconUrl(Context context, String iconUrl) {
        boolean value = new AppSettingCache(context).setSplashIconUrl(iconUrl);
        return value;
    }

    public static String getSplashImageUrl(Context context) {
        String value = new AppSettingCache(context).getSplashImageUrl();
        return value;
    }

    public static boolean setSplashImageUrl(Context context, String iconUrl) {
        boolean value = new AppSettingCache(context).setSplashImageUrl(iconUrl);
        return value;
    }

    public static String getStandInsideLetter(Context context) {
        String value = new AppSettingCache(context).getStandInsideLetter();
        return value;
    }

    public static boolean setStandInsideLetter(Context context, String iconUrl) {
        boolean value = new AppSettingCache(context).setStandInsideLetter(iconUrl);
        return value;
    }

    public static String getStandInsideMessage(Context context) {
        String value = new AppSettingCache(context).getStandInsideMessage();
        return value;
    }

    public static boolean setStandInsideMessage(Context context, String iconUrl) {
        boolean value = new AppSettingCache(context).setStandInsideMessage(iconUrl);
        return value;
    }

    /**
     * Goes through AppSettingCache, so this JSON is held in "settingInfo", not in the trade file.
     * Null comes back when nothing is stored.
     */
    public static AccountInfosModel getBourseNews(Context context) {
        AccountInfosModel value = new AppSettingCache(context).getBourseNews();
        return value;
    }

    /**
     * Passing null removes the stored value instead of writing one.
     */
    public static boolean setBourseNews(Context context, AccountInfosModel bourseNews) {
        boolean value = new AppSettingCache(context).setBourseNews(bourseNews);
        return value;
    }

    public static int getIgnoreVersion(Context context) {
        int value = new AppSettingCache(context).getIgnoreVersion();
        return value;
    }
    public static boolean setIgnoreVersion(Context context, int ignoreVersion) {
        boolean value = new AppSettingCache(context).setIgnoreVersion(ignoreVersion);
        return value;
    }

    public static int getAppTheme(Context context) {
        int value = new AppSettingCache(context).getAppTheme();
        return value;
    }

    public static boolean setAppTheme(Context context, int appTheme) {
        boolean value = new AppSettingCache(context).setAppTheme(appTheme);
        return value;
    }

    public static String getWelcomeStore(Context context) {
        String value = new AppSettingCache(context).getWelcomeStore();
        return value;
    }

    public static boolean setWelcomeStore(Context context, String welcomeGuide) {
        boolean value = new AppSettingCache(context).setWelcomeStore(welcomeGuide);
        return value;
    }
    public static String getWelcomeGuideStore(Context context) {
        String value = new AppSettingCache(context).getWelcomeGuideStore();
        return value;
    }

    public static boolean setWelcomeGuideStore(Context context, String welcomeGuide) {
        boolean value = new AppSettingCache(context).setWelcomeGuideStore(welcomeGuide);
        return value;
    }


    public static String getTimeOpenActivity(Context context) {
        String value = new AppSettingCache(context).getTimeOpenActivity();
        return value;
    }

    public static boolean setTimeOpenActivity(Context context, String welcomeGuide) {
        boolean value = new AppSettingCache(context).setTimeOpenActivity(welcomeGuide);
        return value;
    }

    /**
     * Read through ConfigListenerCache, whose constructor may stamp the "configInfo" version
     * before the id is read. An empty string is returned when no id exists.
     */
    public static String getDeviceId(Context context) {
        String value = new ConfigListenerCache(context).getDeviceId();
        return value;
    }
    public static boolean setActivityUrl(Context context, String url) {
        boolean value = new AppSettingCache(context).setActivityUrl(url);
        return value;
    }

    public static String getActivityUrl(Context context){
        String value = new AppSettingCache(context).getActivityUrl();
        return value;
    }
    public static boolean setDeviceId(Context context, String deviceId) {
        boolean value = new ConfigListenerCache(context).setDeviceId(deviceId);
        return value;
    }

    /**
     * The time goes into the "userInfo" file as a long, and getActionLog returns 0 when none was
     * saved.
     */
    public static boolean setActionLog(Context context, long actionTimeMillis) {
        boolean value = new UserActionCache(context).setActionLog(actionTimeMillis);
        return value;
    }

    public static long getActionLog(Context context) {
        long value = new UserActionCache(context).getActionLog();
        return value;
    }

    /**
     * Stored as JSON under TradeCache's "commodity_data" key; passing null removes it.
     */
    public static boolean setCommodityData(Context context, CommodityAndQuotationListModel listModel) {
        boolean value = new TradeCache(context).setCommodityData(listModel);
        return value;
    }

    public static CommodityAndQuotationListModel getCommodityData(Context context) {
        CommodityAndQuotationListModel value = new TradeCache(context).getCommodityData();
        return value;
    }


    /**
     * Treats an absent key as false.
     */
    public static boolean getTradeFlag(Context context, String key) {
        return getTradeFlag(context, key, false);
    }

    /**
     * The key is read from the "userInfo" file, which also holds the entries of TradeCache and
     * UserActionCache, so it must not reuse one of their key names. Reading a boolean under a key
     * that holds a string makes SharedPreferences throw ClassCastException.
     */
    public static boolean getTradeFlag(Context context, String key, boolean defValue) {
        boolean initFlag = new TradeCache(context).getBoolean(key, defValue);
        return initFlag;
    }

    public static boolean setTradeFlag(Context context, String key, boolean bool) {
        boolean value = new TradeCache(context).putBoolean(key, bool);
        return value;
    }


    /**
     * These booleans share "configInfo" with the device and widget ids, so the key must differ
     * from "device_id", "widget_id" and "preferences_version".
     */
    public static boolean setConfigFlag(Context context, String key, boolean bool) {
        boolean value = new ConfigListenerCache(context).putBoolean(key, bool);
        return value;
    }

    public static boolean getConfigFlag(Context context, String key) {
        return getConfigFlag(context, key, false);
    }

    public static boolean getConfigFlag(Context context, String key, boolean defValue) {
        boolean initFlag = new ConfigListenerCache(context).getBoolean(key, defValue);
        return initFlag;
    }



    /**
     * The listener is registered on the shared "userInfo" preferences, so it hears changes to any
     * key in that file, including those written through UserActionCache. SharedPreferences holds
     * listeners only weakly, so the caller must keep a reference for as long as it wants
     * callbacks.
     */
    public static void addTradeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener mListener) {
        new TradeCache(context).addListener(mListener);
    }
    /**
     * Removal through a new TradeCache works because the same file name yields the same
     * SharedPreferences instance within the process. Pass the same listener object that was added.
     */
    public static void removeTradeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener mListener) {
        new TradeCache(context).removeListener(mListener);
    }

    /**
     * Registers on "configInfo", so writes made through either ConfigCache or ConfigListenerCache
     * reach the listener, including the device id and config flags.
     */
    public static void addConfigListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener mListener) {
        new ConfigListenerCache(context).addListener(mListener);
    }
    public static void removeConfigListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener mListener) {
        new ConfigListenerCache(context).removeListener(mListener);
    }


}
