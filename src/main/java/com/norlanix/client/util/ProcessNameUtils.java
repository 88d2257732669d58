/*
 * Finds the name of the current process in two steps. It first matches Process.myPid() against the
 * activity manager's running app processes. If there is no manager, no list or no entry with this
 * pid, it falls back to the first NUL-terminated string in /proc/self/cmdline.
 */
package com.norlanix.client.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * 进程名工具类
 */
public class ProcessNameUtils {

    private static final String TAG = ProcessNameUtils.class.getSimpleName();

    /**
     * Name of the process this code runs in, from the activity manager, else from
     * /proc/self/cmdline; null when neither tells it.
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // Reached only when the activity manager gave no entry for this pid.
        return readCmdline();
    }

    private static String readCmdline() {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            // The file holds the arguments separated by 0 bytes; only the first 256 bytes are
            // read, so a longer name comes back cut short.
            byte[] buffer = new byte[256];
            // read returns -1 on an empty file, so the loop below never runs, end stays 0 and the
            // result is null.
            int len = in.read(buffer);
            int end = 0;
            while (end < len && buffer[end] != 0) {
                end++;
            }
            // For bytes "com.app" followed by a 0 byte, end stops at 7 and the result is
            // "com.app".
            return end > 0 ? new String(buffer, 0, end, "UTF-8") : null;
        } catch (IOException e) {
            LogUtil.logException(TAG, e);
            return null;
        } finally {
            // The stream is closed on every path, and a failure while closing is ignored so it
            // cannot replace the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
