/*
 * Answers network questions from the ConnectivityManager's active network and reads the wifi MAC
 * address from WifiManager, looking up both services on the application context. The three checks
 * each fetch the active network again through getActiveNetworkInfo. A missing service or no active
 * network makes them return false.
 */
package com.norlanix.client.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

    private static final String TAG = NetworkUtils.class.getSimpleName();

    /**
     * Null when the connectivity service is absent or no network is active; the callers turn that
     * null into false.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Available only means a connection is possible; isConnected below also needs the
        // connection to be established.
        return info != null && info.isAvailable();
    }

    /**
     * 是否已连接网络
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前连接是否为wifi
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only the active network's type is checked, so while mobile data is the active network
        // this gives false even if wifi is switched on.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The wifi MAC address as the system reports it, or null when wifi is unavailable or the
     * app may not read it.
     */
    public static String getMacAddress(Context context) {
        // The try covers both the service lookup and the read, so a SecurityException from either
        // gives null instead of reaching the caller.
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wm == null) {
                return null;
            }
            WifiInfo info = wm.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (SecurityException e) {
            LogUtil.logException(TAG, e);
            return null;
        }
    }
}
