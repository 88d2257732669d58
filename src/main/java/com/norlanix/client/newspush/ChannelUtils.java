package com.norlanix.client.newspush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.norlanix.client.util.LogUtil;

/**
 * 市场渠道：读取 AndroidManifest.xml 中 application 的 meta-data "UMENG_CHANNEL"
 */
public class ChannelUtils {

    private static final String TAG = ChannelUtils.class.getSimpleName();

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    private static String channel;

    /**
     * 渠道号，随每个请求的 channel 参数发送；未配置时为 ""
     */
    public static String getChannel(Context context) {
        if (channel == null) {
            channel = readChannel(context);
        }
        return channel;
    }

    /**
     * 渠道名称，用于界面显示
     */
    public static String getChannelName(Context context) {
        return getChannel(context);
    }

    private static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(CHANNEL_KEY) != null) {
                // A numeric value in the manifest comes back as an Integer, so it is read as an Object.
                return String.valueOf(metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "readChannel", e);
        }
        return "";
    }
}
