/*
 * Stand-in for the Umeng update SDK (not served by any registry). The SDK asks its update service
 * whether a newer build of the app exists. Here that service is the app's own back end, whose
 * /ctrade/system/upgrade.do knows the latest release: forceUpdate asks it, on the API host the app
 * uses, with the installed versionCode, and hands the answer to the listener on the main thread:
 * UpdateStatus.Yes with the release, No, or Timeout when no answer could be had. showUpdateDialog
 * offers the release; its update button downloads the package from the release's URL into the
 * app's cache and opens the package installer.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.norlanix.client.http.url.DataHostUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class UmengUpdateAgent {

    private static final String UPGRADE_PATH = "/ctrade/system/upgrade.do";
    private static final int TIMEOUT_MILLIS = 10000;

    private static UmengUpdateListener listener;
    private static boolean autoPopup = true;

    private UmengUpdateAgent() {
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /**
     * Checks for an update now, in the background. The answer goes to the listener set at the
     * time it arrives; with auto popup on, an update found is also offered in the dialog.
     */
    public static void forceUpdate(final Context context) {
        final Context app = context.getApplicationContext();
        final String url = DataHostUtils.getApiHost() + UPGRADE_PATH + "?version_code=" + versionCode(app);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                UpdateResponse info = null;
                try {
                    JSONObject answer = new JSONObject(new String(get(url), StandardCharsets.UTF_8));
                    JSONObject item = answer.optJSONObject("item");
                    if (answer.optInt("code", -1) != 0 || item == null) {
                        status = UpdateStatus.Timeout;
                    } else if (item.optInt("update_flag") != 0) {
                        status = UpdateStatus.Yes;
                        info = new UpdateResponse(item.optString("appver"), item.optString("updae_log"),
                                item.optString("apk_url"));
                    } else {
                        status = UpdateStatus.No;
                    }
                } catch (IOException | JSONException e) {
                    status = UpdateStatus.Timeout;
                }
                final int result = status;
                final UpdateResponse response = info;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        UmengUpdateListener current = listener;
                        if (current != null) {
                            current.onUpdateReturned(result, response);
                        }
                        if (autoPopup && result == UpdateStatus.Yes) {
                            showUpdateDialog(context, response);
                        }
                    }
                });
            }
        }, "umeng-update").start();
    }

    public static void showUpdateDialog(final Context context, final UpdateResponse info) {
        if (info == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + info.version)
                .setMessage(info.updateLog)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context.getApplicationContext(), info);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** Downloads the package into the cache, then opens the installer on it. */
    private static void download(final Context app, final UpdateResponse info) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    byte[] body = get(info.path);
                    File dir = new File(app.getCacheDir(), "update");
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    file = new File(dir, app.getPackageName() + "-" + info.version + ".apk");
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(body);
                    }
                } catch (IOException e) {
                    file = null;
                }
                final File done = file;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done == null) {
                            Toast.makeText(app, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(done), "application/vnd.android.package-archive");
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            app.startActivity(install);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(app, "安装包已下载", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, "umeng-download").start();
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MILLIS);
        conn.setReadTimeout(TIMEOUT_MILLIS);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buf.write(chunk, 0, n);
                }
                return buf.toByteArray();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static int versionCode(Context app) {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
