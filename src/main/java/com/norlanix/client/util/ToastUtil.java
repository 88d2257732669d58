/*
 * Every toast form ends in the private show(context, msg, duration, center), and only that method
 * and cancel() touch the shared sToast. Both first repost themselves to the main thread, so sToast
 * is only read and written there. The forms that take a Context or a resource id and show a short
 * toast all lead to showToast. showMessage shows for the long duration, and showCentToast shows a
 * short toast centred on the screen. The progress forms are separate: they build the dialog and
 * show it on the calling thread.
 */
package com.norlanix.client.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.norlanix.client.system.QilinApplication;

/**
 * 提示工具类
 * <p>
 * One toast is kept and reused, so a new message replaces the one showing instead of queueing
 * behind it, and cancel() removes it. Calls made off the main thread are posted to it. The forms
 * without a Context use the application. The progress forms show a modal ProgressDialog and return
 * it; the caller keeps it and passes it back to one of the dismiss forms.
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so a post from any thread runs on the main
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * The toast shown last; it is null before the first show and after cancel().
     */
    private static Toast sToast;

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(CharSequence msg) {
        showToast(QilinApplication.getInstance(), msg);
    }

    public static void show(Context context, CharSequence msg) {
        showToast(context, msg);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showShort(Context context, CharSequence msg) {
        showToast(context, msg);
    }

    public static void showShortToast(CharSequence msg) {
        showToast(msg);
    }

    public static void showTip(Context context, CharSequence msg) {
        showToast(context, msg);
    }

    public static void showDefault(Context context, CharSequence msg) {
        showToast(context, msg);
    }

    public static void showMessage(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG, false);
    }

    /**
     * 屏幕居中显示
     */
    public static void showCentToast(CharSequence msg) {
        // Uses the application instance, so a caller with no screen at hand can still show the
        // toast.
        show(QilinApplication.getInstance(), msg, Toast.LENGTH_SHORT, true);
    }

    public static void cancel() {
        // Off the main thread the call reposts itself, and the reposted call then takes the branch
        // below.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            });
            return;
        }
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    public static void dismissToast() {
        cancel();
    }

    private static void show(final Context context, final CharSequence msg, final int duration,
                             final boolean center) {
        // A null context is dropped before any thread switch, so nothing is posted for it.
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg, duration, center);
                }
            });
            return;
        }
        if (sToast != null) {
            // Cancelling the previous toast first lets the new message appear at once instead of
            // waiting for the old one to time out.
            sToast.cancel();
        }
        // Built on the application context, so the toast holds no reference to the calling
        // activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        if (center) {
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.show();
    }

    /**
     * 显示进度框
     */
    public static ProgressDialog showProgressDialog(Context context, CharSequence msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setIndeterminate(true);
        // The back key and outside touches cannot close the dialog; only the dismiss forms do.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static ProgressDialog showProgress(Context context, CharSequence msg) {
        return showProgressDialog(context, msg);
    }

    public static ProgressDialog showLoading(Context context, CharSequence msg) {
        return showProgressDialog(context, msg);
    }

    /**
     * 取消进度框
     */
    public static void dismissProgressDialog(Dialog dialog) {
        // A null dialog or one that is no longer showing is ignored, so a repeated dismiss does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissProgress(Dialog dialog) {
        dismissProgressDialog(dialog);
    }

    public static void cancelTimer(Dialog dialog) {
        dismissProgressDialog(dialog);
    }
}
