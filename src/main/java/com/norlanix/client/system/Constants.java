/*
 * Holds shared constants for the client: broadcast actions, event and preference keys, switch
 * values, input-validation regexes and plain index numbers. Several entries repeat the same value
 * under different names, so a comparison by value treats them as equal.
 */
package com.norlanix.client.system;

public class Constants {
    /**
     * Matches the system broadcast action that Android sends when an SMS arrives.
     */
    public static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    public static final String ZERO = "0";
    public static final String ONE = "1";
    public static final int DEFAULT_INDEX = 0;
    /**
     * Equal to Context.ACTIVITY_SERVICE, the key that getSystemService uses for ActivityManager;
     * ACTIVITY_SERVICE_NAME below holds the same value.
     */
    public static final String SERVICE_ACTIVITY_NAME = "activity";

    public static final String STATE_ONE = "1";

    public static final double THRESHOLD_RATIO = 0.1D;
    public static final String SWITCH_ONOFF_KEY = "ONOFF";
    public static final String VALUE_ON = "ON";
    public static final String VALUE_OFF = "OFF";
    public static final String NULL = "null";
    public static final String ACTION_NET_STATE_CHANGE = "com.norlanix.client.NETSTATECHANGE";
    public static final String EVENT_NETWORK_TIMEOUT = "NOTWORK_TIMEOUT";
    /**
     * String.matches must consume the whole input, so this accepts 6 to 16 letters, digits or
     * underscores; for example "abc12" (5 characters) fails and "abc_123" (7 characters) passes.
     */
    public static final String PASSWORD_REGEX = "(\\w{6}|\\w{7}|\\w{8}|\\w{9}|\\w{10}|\\w{11}|\\w{12}|\\w{13}|\\w{14}|\\w{15}|\\w{16})$";
    /**
     * Accepts an optional leading 0, a three-digit prefix from the listed groups and then exactly
     * 8 digits, which makes 11 digits without the 0; a prefix such as 154 fails because 4 is
     * outside 15[012356789].
     */
    public static final String PHONE_REGEX = "^0?(13[0-9]|15[012356789]|17[03678]|18[0-9]|14[57])[0-9]{8}$";
    public static final String ACTION_REST_DEVICE_LOGIN = "REST_DEVICE_LOGIN";
    public static final String ACTION_UPDATE_APP_PASSWORD = "UPDATE_APP_PASSWORD";
    public static final String DIRECTION_LONG = "做多";
    public static final String DIRECTION_SHORT = "做空";
    public static final String PERIOD_TODAY = "TODAY";
    public static final String PERIOD_HISTORY = "HISTORY";
    public static final String ACTION_CHECK_RESULT = "CHECKRESULT";
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;
    public static final String ACTION_IS_USER = "ISUSER";
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_AVATAR = "avatar";
    /**
     * Only $ anchors this pattern, so a Matcher.find search picks the six digits that end a longer
     * text, while String.matches needs the whole input to be exactly six digits.
     */
    public static final String CODE_REGEX = "(\\d{6})$";
    public static final String CODE_ONE = "1";
    public static final String CODE_THREE = "3";
    public static final String CODE_FIVE = "5";
    public static final String CODE_SIX = "6";
    public static final String CODE_SEVEN = "7";
    public static final String ACTION_BACK = "BACK";
    public static final String KEY_TIME_DATA = "TIME_DATA";
    /**
     * QilinApplication falls back to this value when getPackageName returns empty while it decides
     * whether it runs in the main process.
     */
    public static final String PACKAGE_NAME = "com.norlanix.client";
    public static final String SWITCH_ONOFF_SETTING = "ONOFF";
    public static final String SETTING_ON = "ON";
    public static final String SETTING_OFF = "OFF";
    public static final String ACTIVITY_SERVICE_NAME = "activity";
    public static final String KEY_LIVE_ROOM_POINT = "activity_liveRoom_point";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_LIVE_ROOM_LIST = "activity_liveRoom_list";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final String EVENT_HOME_PULL_REFRESH = "onHomePullRefreshEvent";
    public static final String EVENT_COMMODITY_DETAIL = "onCommodityDetailEvent";
    public static final String EVENT_TITLE_BAR_STATUS = "onTitleBarStatusEvent";

    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final int INDEX_FOUR = 4;
    public static final int INDEX_FIVE = 5;
    public static final int INDEX_SIX = 6;
    public static final int INDEX_SEVEN = 7;
    public static final int INDEX_EIGHT = 8;
    public static final int INDEX_NINE = 9;
}
