/*
 * Collects device and app identity in a process-wide singleton. init first reloads or derives a
 * persistent gid, then fills in the MAC address, model, manufacturer, app version and OS version.
 * The gid joins a version tag, a fixed code, a four-character availability mask and a digest of
 * IMEI, IMSI and MAC, or of a random UUID when none of these can be read. It is stored through
 * CacheFacade so later runs reuse it. Static helpers read a hardware serial from /proc/cpuinfo
 * with fallbacks signalled by a sentinel string, and getRoSerialNo reads ro.serialno by
 * reflection.
 */
package com.norlanix.client.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.util.DigestUtils;
import com.norlanix.client.util.FileUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.NetworkUtils;
import com.norlanix.client.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {
    public static final String PLATFORM = "android";
    /** 处理异常 */
    private static final String EXCEPTION = "Exception";
    /** 硬件编号，该项目为Serial */
    private static final String DEVICE_NO = "Serial";
    /**
     * This is the default passed to SystemProperties.get in getRoSerialNo; a returned value equal
     * to it counts as no serial and is turned into an empty string.
     */
    private static final String UNKNOWN = "unknown";
    /** 截取长度 */
    private static final int SUBSTRING_LENGTH = 17;
    /** 版本 */
    private static final String VERSION = "02";
    /** customize */
    private static final String CUSTOMIZE_CODE = "ffff";
    /** 匹配全为0的字符串 */
    private static final String STR_ZERO = "0+";
    /** 日志标记 */
    private static final String TAG = "DeviceConstants";
    /** Gid */
    private String gid;
    /** 设备型号 */
    public String deviceModel;
    /** 应用版本 */
    public String appVersion;
    /** mac地址 */
    public String macAddress;
    /** 操作系统版本 */
    public String osVersion;
    /** 供应商 */
    private String manufacturer;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and the JVM
     * runs that class initialization only once, so all callers share one object.
     */
    private static class InstanceHolder {
        private final static DeviceInfo INSTANCE = new DeviceInfo();
    }

    public static DeviceInfo getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Must run before getGid or getUserAgent return useful values; until then those fields are
     * null, and getUserAgent prints them as the text null.
     */
    public void init(Context context) {
        generateGid(context);
        macAddress = NetworkUtils.getMacAddress(context);
        LogUtil.d(TAG, "mMac:" + macAddress);
        deviceModel = getDeviceModel(context);
        manufacturer = Build.MANUFACTURER;
        appVersion = getAppVersion(context);
        osVersion = android.os.Build.VERSION.RELEASE;
    }

    public String getDeviceModel(Context appContext) {
        String model = "";

        if (StringUtils.isBlank(model)) {
            model = Build.MODEL;
        }

        return model;
    }

    /**
     * Caches the version in appVersion: PackageManager is queried only while that field is empty
     * and a context is given, so later calls return the stored value even with a null context.
     */
    public String getAppVersion(Context appContext) {
        if (StringUtils.isEmpty(appVersion) && appContext != null) {
            Context context = appContext.getApplicationContext();

            PackageInfo packageInfo = null;

            try {
                packageInfo = appContext.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            }
            catch (PackageManager.NameNotFoundException e) {
                LogUtil.e(TAG, "getAppVersion NameNotFoundException !!!");
                // Returns empty without caching anything, so the next call tries the lookup again.
                return "";
            }

            appVersion = packageInfo.versionName;
        }

        if (StringUtils.isEmpty(appVersion)) {
            LogUtil.e(TAG, "!!!!!!!!!!AppVersion is null !!!!!!!!!!!!");
        }
        return appVersion;
    }

    public String getPlatform() {
        return String.valueOf(PLATFORM);
    }

    /**
     * 设备描述：平台/系统版本 (厂商 型号)，取自 init 时采集的信息
     */
    public String getUserAgent() {
        // Example: osVersion 9, manufacturer M and model X1 give "android/9 (M X1)".
        return getPlatform() + "/" + osVersion + " (" + manufacturer + " " + deviceModel + ")";
    }

    /**
     * Null or empty input gives ""; otherwise the trimmed text loses every colon, so " aa:bb:cc "
     * becomes "aabbcc".
     */
    private String stripColons(String mac) {

        String val = TextUtils.isEmpty(mac) ? "" : mac.trim().replaceAll(":", "");

        return val;
    }

    /**
     * Only the space character is removed after trimming, so tabs inside the text stay.
     */
    private String stripSpaces(String str) {

        String val = TextUtils.isEmpty(str) ? "" : str.trim().replaceAll(" ", "");

        return val;
    }

    public String getGid() {

        return gid;
    }

    /*
        gid = 版本码(02) + 自定义码(ffff) + 4位mask + md5码
        mask前三位分别代表imei, imsi, mac的状态，1为可用，0为不可用；
        第四位为0时md5由(imei+imsi+mac)生成，为1时由随机UUID生成。
        生成后的gid保存在本地，之后直接读取。
     */

    public void generateGid(Context ctx) {

        // A gid saved by an earlier run takes precedence, so the value stays the same across
        // launches until that stored entry is cleared.
        String savedGid = CacheFacade.getDeviceId(ctx);
        if (!TextUtils.isEmpty(savedGid)) {
            LogUtil.d(TAG, "local saved gid:" + savedGid);
            gid = savedGid;
            return;
        }

        char[] mask = { '0', '0', '0', '0' };

        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

        String imei = null;
        String imsi = null;

        // getDeviceId and getSubscriberId throw SecurityException without phone-state permission.
        // The catch then leaves imei and imsi null, except that an IMEI read before a failing IMSI
        // call is kept.
        if (tm != null) {
            try {
                imei = tm.getDeviceId();
                imsi = tm.getSubscriberId();
            }
            catch (SecurityException e) {
                LogUtil.e(TAG, "", e);
            }
        }
        // The MAC is read again here rather than taken from macAddress, because init sets that
        // field only after this method returns.
        String mac = NetworkUtils.getMacAddress(ctx);

        // Each mask position becomes '1' when its source is non-empty after stripping; for
        // example, a readable IMEI and MAC with no IMSI give 101, and the fourth place is set
        // below.
        if (!TextUtils.isEmpty(stripSpaces(imei))) {
            mask[0] = '1';
        }
        if (!TextUtils.isEmpty(stripSpaces(imsi))) {
            mask[1] = '1';
        }
        if (!TextUtils.isEmpty(stripColons(mac))) {
            mask[2] = '1';
        }

        String result = stripSpaces(imei) + stripSpaces(imsi) + stripColons(mac);

        // Example: mask 1010 gives "02ffff1010" followed by md5Lower of imei plus mac. If all
        // three sources are empty, the mask ends in 1 and DigestUtils.md5 of a random UUID is used
        // instead, which stays stable only because it is saved next.
        if (!TextUtils.isEmpty(result)) {
            mask[3] = '0';
            gid = VERSION + CUSTOMIZE_CODE + String.valueOf(mask) + DigestUtils.md5Lower(result);
        }
        else {
            mask[3] = '1';
            gid = VERSION + CUSTOMIZE_CODE + String.valueOf(mask)
                  + DigestUtils.md5(UUID.randomUUID().toString());
        }

        // Persisted so that later launches take the early return above instead of deriving a new
        // value.
        CacheFacade.setDeviceId(ctx, gid);
        LogUtil.d(TAG, "imei:" + imei + "," + "\nimsi:" + imsi + "," + "\nmac:" + mac + ","
                       + "\nmask:" + String.valueOf(mask) + "," + "\nresult:" + result + "," + "\ngid:" + gid);
    }

    /**
     * 获取设备serial码 三种方式，前两种为读取/proc/cpuinfo中获取Serial，第三种采用的是命令行 cat /proc/cpuinfo
     */
    public static String getSerial() {
        // Each fallback runs only when the previous reader returned the EXCEPTION sentinel, which
        // the readers set when reading fails. A read that succeeds but finds no Serial line yields
        // "" and stops the chain.
        String serial = "";
        // 第一种方式 使用API 读取每行
        serial = readSerialFromLines();
        // 第二种方式
        if (EXCEPTION.equals(serial)) {
            serial = readSerialFromFile();
        }
        // 第三种方式
        if (EXCEPTION.equals(serial)) {
            serial = readSerialFromShell();
        }
        // 若是均不可取，返回空
        if (EXCEPTION.equals(serial)) {
            serial = "";
        }

        return serial;
    }

    /**
     * 第一种读取方式
     */
    private static String readSerialFromLines() {
        String serial = "";
        List<String> strLines = null;
        try {
            // If readLines throws, serial becomes the sentinel and strLines stays null, so the
            // loop is skipped and the sentinel reaches getSerial, which then tries the next
            // reader.
            strLines = FileUtils.readLines("/proc/cpuinfo", "UTF-8");
        }
        catch (Exception ex) {
            LogUtil.e(ex);
            serial = EXCEPTION;
        }

        if (strLines != null) {
            for (String line : strLines) {
                String trim = line.trim();
                // A line such as "Serial : 0123abcd" yields the trimmed text after the first
                // colon, here "0123abcd"; without a colon, indexOf gives -1 and the whole line is
                // taken.
                if (trim.startsWith(DEVICE_NO)) {
                    int index = trim.indexOf(":", DEVICE_NO.length()) + 1;
                    try {
                        serial = trim.substring(index).trim();
                        break;
                    }
                    catch (Exception ex) {
                        // nothing to do here
                    }
                }
                else {
                    // When Serial appears later in the line, exactly 17 characters after ": " are
                    // taken. If fewer remain, substring throws, the catch swallows it and the scan
                    // moves on to the next line.
                    int index_ = trim.indexOf(DEVICE_NO);
                    if (index_ != -1) {
                        int index = trim.indexOf(": ", index_) + 2;
                        try {
                            int endIndex = index + SUBSTRING_LENGTH;
                            serial = trim.substring(index, endIndex);
                            break;
                        }
                        catch (Exception ex) {
                            // nothing to do here
                        }
                    }
                }
            }
        }
        serial = serial.trim().replace("\n", "").replace("\r", "");
        // STR_ZERO matches serials made only of zeros, and these are returned as empty.
        if (serial.matches(STR_ZERO)) {
            serial = "";
        }
        return serial;
    }

    /**
     * 第二种方式从文件中读取
     */
    public static String readSerialFromFile() {
        String serial = "";
        String strLine = "";
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            File file = new File("/proc/cpuinfo");
            // Uses the same parsing as readSerialFromLines but streams the file; any exception
            // during the read sets the sentinel.
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            while (null != (strLine = br.readLine())) {
                String trim = strLine.trim();
                if (trim.startsWith(DEVICE_NO)) {
                    int index = trim.indexOf(":", DEVICE_NO.length()) + 1;
                    try {
                        serial = trim.substring(index).trim();
                        break;
                    }
                    catch (Exception ex) {
                        // nothing to do here
                    }
                }
                else {
                    int index_ = trim.indexOf(DEVICE_NO);
                    if (index_ != -1) {
                        int index = trim.indexOf(": ", index_) + 2;
                        try {
                            int endIndex = index + SUBSTRING_LENGTH;
                            serial = trim.substring(index, endIndex);
                            break;
                        }
                        catch (Exception ex) {
                            // nothing to do here
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            LogUtil.e(ex);
            serial = EXCEPTION;
        }
        finally {
            // Closing is attempted even after a failed read, and an IOException from close is only
            // printed without changing the result.
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (fis != null) {
                    fis.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        serial = serial.trim().replace("\n", "").replace("\r", "");
        if (serial.matches(STR_ZERO)) {
            serial = "";
        }
        return serial;
    }

    /**
     * 第三种方式来获取serial
     */
    public static String readSerialFromShell() {
        String serial = "";
        StringBuilder strBuilder = new StringBuilder();
        Process line = null;
        InputStream is = null;
        try {
            // Runs cat on /proc/cpuinfo as a child process and collects its standard output in
            // 1024-byte chunks.
            String[] command = new String[] { "/system/bin/cat", "/proc/cpuinfo" };
            ProcessBuilder cmd = new ProcessBuilder(command);

            line = cmd.start();
            is = line.getInputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                strBuilder.append(new String(buf, 0, len));
            }
        }
        catch (Exception ex) {
            LogUtil.d(ex);
            serial = EXCEPTION;
        }
        finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (line != null) {
                    line.destroy();
                }
            }
            catch (IOException e) {
                LogUtil.d(e);
            }
        }
        // Parsing runs even after an exception, so a Serial found in partial output replaces the
        // sentinel. Only the first occurrence in the whole text is used, with the same
        // 17-character window.
        String strInfo = strBuilder.toString();
        int index = strInfo.indexOf(DEVICE_NO);
        if (index != -1) {
            index = strInfo.indexOf(": ", index) + 2;
            try {
                int endIndex = index + SUBSTRING_LENGTH;
                serial = strInfo.substring(index, endIndex);
            }
            catch (Exception e1) {
                LogUtil.d(e1);
            }
        }
        // Unlike the other readers, this one does no trim; only line breaks are removed.
        serial = serial.replace("\n", "").replace("\r", "");
        if (serial.matches(STR_ZERO)) {
            serial = "";
        }
        return serial;
    }

    /**
     * 通过SystemProperties读取ro.serialno，并在前面加上型号
     * @param ctx
     * @return
     */
    public String getRoSerialNo(Context ctx) {
        String serialNo = "";
        try {
            // SystemProperties is a hidden class reached by reflection. get(key, default) returns
            // "unknown" when ro.serialno is unset, and any reflection failure is logged and leaves
            // the empty string.
            Class<?> sysProp = Class.forName("android.os.SystemProperties");
            Method get = sysProp.getMethod("get", String.class, String.class);
            serialNo = (String) get.invoke(sysProp, "ro.serialno", UNKNOWN);
            if (!UNKNOWN.equals(serialNo)) {
                // The prefix is the last hyphen-separated piece of the model with spaces removed:
                // "AB-C 12" becomes "AB-C12", then "C12".
                String orgModel = Build.MODEL;
                orgModel = orgModel.replaceAll(" ", "");
                String orgModels[] = orgModel.split("-");

                orgModel = orgModels[orgModels.length - 1];
                int modelLength = orgModel.length();
                int serialNoLength = serialNo.length();

                // Caps the result at 20 characters by shortening the prefix: with an 18-character
                // serial, "C12" is cut to "C1". A serial over 20 characters makes the bound
                // negative, so substring throws and the catch leaves the bare serial.
                if (modelLength + serialNoLength > 20) {
                    orgModel = orgModel.substring(0, (20 - serialNoLength));
                }

                serialNo = orgModel + serialNo;
            }

        }
        catch (Exception e) {
            LogUtil.e(TAG, "", e);
        }

        // Maps the unset default back to an empty string.
        return UNKNOWN.equals(serialNo) ? "" : serialNo;
    }
}
