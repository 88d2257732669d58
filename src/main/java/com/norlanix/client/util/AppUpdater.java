/*
 * Checks the server for a newer app version, shows the update dialog, downloads the APK under a
 * progress notification and starts its installation. requestUpdate sends the request, and
 * UpdateResultReceiver passes a usable answer to handleUpdateResponse. That method fills
 * updateModel, savePath and apkFileName and may show the dialog. Confirming calls startDownload,
 * which shows the notification and enqueues ApkDownloadCallback, whose messages reach
 * UpdateProgressHandler through handler. Every step shares the static fields here, so they must
 * run in that order.
 */
package com.norlanix.client.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.norlanix.client.R;
import com.norlanix.client.account.CtradeCodeManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.HttpTaskManager;
import com.norlanix.client.http.parser.JsonParserFactory;
import com.norlanix.client.http.url.DataRequestUtils;
import com.norlanix.client.model.UpdateModel;
import com.norlanix.client.system.DeviceInfo;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.widget.DialogBuilder;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * App更新升级类
 *
 */

public class AppUpdater {
    /**
     * Created by showDownloadNotification and read by UpdateProgressHandler to redraw or cancel
     * the notification; all three stay null until a download starts.
     */
    static NotificationManager notificationManager;
    static Notification notification;
    static RemoteViews remoteViews;
    /**
     * UpdateProgressHandler notifies and cancels with the literal 0, so this id and that literal
     * must change together.
     */
    private static final int NOTIFICATION_ID = 0;
    /**
     * Holds the last answer passed to handleUpdateResponse. The dialog text, the download URL, the
     * notification's file name and the ignored version all read its item.
     */
    public static UpdateModel updateModel;
    /**
     * Context of the latest requestUpdate call, kept for the toasts, dialogs and install intent
     * that run later from callbacks.
     */
    static Context context;
    private static int currentVersionCode = 0;
    static String savePath;
    static String apkFileName;
    private static boolean showErrorToast = false;

    /**
     * 检查更新
     *
     * @param context context
     */
    public static void checkUpdate(final Context context, boolean isSilence) {
        // Passes the stored showErrorToast, so error toasts follow whatever the last requestUpdate
        // call set (false before any call).
        requestUpdate(context, showErrorToast, isSilence);
    }

    /**
     * 版本更新请求
     */
    public static void requestUpdate(Context context, boolean showErrorToast, boolean isSilence) {
        // Stored first, because the result callback and every later step read this static context
        // rather than a parameter.
        AppUpdater.context = context;
        AppUpdater.showErrorToast = showErrorToast;
        currentVersionCode = getVersionCode(context);
        // The request carries the caller's class simple name, the current exchange code and the
        // installed version code; the answer is parsed into an UpdateModel.
        HttpTaskManager.startStringRequest(DataRequestUtils.getUpdate(context.getClass().getSimpleName(), CtradeCodeManager.ctradeCode, getVersionCode(context)), JsonParserFactory.parseBaseModel(UpdateModel.class), new UpdateResultReceiver(context, isSilence));
    }

    /**
     * 更新请求结果回调
     */
    static void handleUpdateResponse(UpdateModel model, Context context, boolean isSilence) {
        savePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (model == null) {
            if (showErrorToast) {
                ToastUtil.showToast(AppUpdater.context, "网络信息获取失败，请重试");
            }
        } else {
            updateModel = model;
            // A nonzero update_flag means a newer build is offered; zero means the installed one
            // is current.
            if (updateModel.getItem().getUpdate_flag() != 0) {
                // Named after the offered version: package com.example.app with version 2.1 gives
                // com.example.app.qilin2.1.apk.
                apkFileName = getPackageName(AppUpdater.context) + ".qilin" + model.getItem().getAppver() + ".apk";
                if (isSilence) {
                    // Silent checks skip the dialog when the offered version_code equals the one
                    // saved by UpdateDialogListener.onCancel. A user-started check always shows
                    // it.
                    if (updateModel.getItem().getVersion_code() != CacheFacade.getIgnoreVersion(context)) {
                        showUpdateDialog(context);
                    }
                } else {
                    showUpdateDialog(context);
                }
            } else {
                // With no update, the name is built from the installed version, so an APK of that
                // version left from an earlier download is deleted.
                apkFileName = getPackageName(AppUpdater.context) + ".qilin" + DeviceInfo.getInstance().getAppVersion(QilinApplication.getInstance().getApplicationContext()) + ".apk";
                File file = new File(savePath, apkFileName);
                if (file.exists()) {
                    file.delete();
                }
                if (!isSilence) {
                    ToastUtil.showToast(AppUpdater.context, "当前版本已经是最新版本");
                }
            }
        }
    }

    /**
     * 更新提示框
     */
    private static void showUpdateDialog(Context context) {

        DialogBuilder builder = new DialogBuilder();
        // The message is the new version name followed by the update log; the image URL is passed
        // to the dialog as well.
        Dialog dialog = builder.showUpdateDialog(context, "新版本:" + updateModel.getItem().getAppver() + "\n" + updateModel.getItem().getUpdae_log() + "\n", updateModel.getItem().getImg_url());
        ImageView check = (ImageView) dialog.findViewById(R.id.ignore_checkbox);
        builder.setDialogListener(new UpdateDialogListener(context, dialog));
        dialog.setCancelable(false);
        // The ignore checkbox toggles the application's loginReady flag, which
        // UpdateDialogListener.onCancel reads.
        check.setOnClickListener(new CheckBoxClickListener(check));
    }

    /**
     * 下载APK包
     */
    static void startDownload() {
        downloadApk(false);
    }

    /**
     * 请求下载APK包
     */
    static void downloadApk(boolean isRetry) {
        // Builds the request from the APK URL in updateModel, so handleUpdateResponse must have
        // stored an answer first.
        final Request request = new Request.Builder()
                .url(updateModel.getItem().getApk_url())
                .build();
        // The notification must exist before the call is enqueued, because progress messages
        // redraw remoteViews.
        showDownloadNotification();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        // enqueue returns at once. OkHttp runs the download on its own thread, and
        // ApkDownloadCallback reports back only through handler.
        call.enqueue(new ApkDownloadCallback());

    }


    /**
     * 显示重试提示框
     */
    static void showRetryDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        dialog.setMessage("\n文件下载失败，是否重试？\n");
        // Confirming starts a fresh download through UpdateCancelListener; cancelling only closes
        // the dialog.
        dialog.setPositiveButton("确定", new UpdateCancelListener());
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * 安装APK文件
     */
    static void installApk(File apkfile) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        // The static context need not be an Activity, and starting an activity from a non-Activity
        // context requires a new task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private static void showMd5MismatchDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        dialog.setMessage("\nmd5不一致，是否重新下载\n");
        // Confirming downloads again through UpdateRetryListener.
        dialog.setPositiveButton("确定", new UpdateRetryListener());
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }


    /**
     * 计算md5
     *
     * @param file 需要生成成的文件
     * @return 文件对应的md5 字符串
     */
    private static String calculateMd5(File file) throws FileNotFoundException {
        FileInputStream fis = new FileInputStream(file);
        String md5 = null;
        try {
            FileChannel channel = fis.getChannel();
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(buffer);
            // Signum 1 keeps the digest positive. toString(16) drops leading zeros, so a digest
            // whose first byte is 0x0a yields text that starts with "a" and is shorter than 32
            // characters.
            BigInteger bigInteger = new BigInteger(1, digest.digest());
            md5 = bigInteger.toString(16);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns null when mapping or hashing fails; a missing file throws FileNotFoundException
        // from the stream constructor instead.
        return md5;
    }

    /**
     * 获取包名
     */
    private static String getPackageName(Context context) {
        PackageInfo pi = getPackageInfo(context);
        // Returns an empty string when the package info could not be read, so the APK name then
        // starts with ".qilin". getVersionCode likewise falls back to 0.
        return pi != null ? pi.packageName : "";
    }

    /**
     * 获取版本号
     */
    private static int getVersionCode(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi != null ? pi.versionCode : 0;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        PackageManager pm = context.getPackageManager();
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 显示下载进度通知
     */
    private static void showDownloadNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        notification = new Notification(R.mipmap.ic_launcher, "开始下载", when);
        // Marked ongoing, so the user cannot swipe it away during the download; the handler swaps
        // this for auto-cancel at 100 percent.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.update_notification_layout);
        remoteViews.setTextViewText(R.id.fileName, "qilin" + updateModel.getItem().getAppver() + ".apk");
        notification.contentView = remoteViews;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Shared by ApkDownloadCallback and UpdateProgressHandler: what 1 carries progress in arg1,
     * and what 2 signals failure.
     */
    public static Handler handler = new UpdateProgressHandler();




}
