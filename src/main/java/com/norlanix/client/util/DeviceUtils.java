/*
 * Static helpers read device facts from Build, the runtime, the telephony service and the Wi‑Fi
 * service. The device ID and MAC address are kept in static fields, so a non-empty value is
 * fetched once and reused. A null or empty value makes the next call query the system service
 * again.
 */
package com.norlanix.client.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 设备硬件工具类
 *
 */
public class DeviceUtils {

	private static final String TAG = "DeviceUtils";
	private static String deviceIdCache = null;
	private static String macAddressCache = null;

	public static String getModel() {
		return Build.MODEL;
	}

	public static int getCpuCount() {
		return Runtime.getRuntime().availableProcessors();
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}

	public static String getCachedDeviceId(Context context) {
		if (StringUtils.isEmpty(deviceIdCache)) {
			try {
				deviceIdCache = ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			} catch (SecurityException e) {
				deviceIdCache = null;
			}
			// A value that is not 15 or more digits, or a SecurityException, leaves the cache null
			// and returns null, so the lookup runs again on the next call.
			return isValidImei(deviceIdCache) ? deviceIdCache : (deviceIdCache = null);
		} else {
			return deviceIdCache;
		}
	}

	/**
	 * 是否是有效的IMEI（至少15位数字）
	 */
	private static boolean isValidImei(String imei) {
		if (TextUtils.isEmpty(imei)) return false;
		return Pattern.compile("[\\d]{15,}").matcher(imei).matches();
	}

	public static String getCachedMacAddress(Context context) {

		if (StringUtils.isEmpty(macAddressCache)) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			macAddressCache = wifiInfo.getMacAddress();
		}
		return macAddressCache;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

}
