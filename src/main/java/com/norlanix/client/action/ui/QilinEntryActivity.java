/*
 * Acts as a pass-through entry point for a link carried in the launching Intent's data string. If
 * the app's main task is already up, the link goes straight to an ActionUrlHandler built on the
 * running MainActivity. Otherwise the app is torn down and started again through SplashActivity
 * with the same data. In every case the activity finishes in onResume, so it never stays on
 * screen.
 */
package com.norlanix.client.action.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlanix.client.action.link.ActionUrlHandler;
import com.norlanix.client.system.QilinApplication;
import com.norlanix.client.ui.BaseActivity;
import com.norlanix.client.ui.MainActivity;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.util.ToastUtil;
import com.norlanix.client.welcome.SplashActivity;

import java.util.List;

public class QilinEntryActivity extends BaseActivity {
    private static final String TAG = QilinEntryActivity.class.getSimpleName();

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化数据
        Intent intent = getIntent();
        if (null != intent) {
            String dataPath = intent.getDataString();
            // An Intent with no data string, or an empty one, does nothing here, and the activity
            // still closes in onResume.
            if (StringUtils.isNotEmpty(dataPath)) {

                if (appMainActivityIsRunning()) {
                    ActionUrlHandler action = new ActionUrlHandler(MainActivity.getInstance(), dataPath);
                    // A link for which isQla() is false is dropped without any action.
                    if (action.isQla()) {
                        action.handle();
                    }
                } else {
                    LogUtil.i(TAG, "dataPath =========  " + dataPath);
                    // Cold-start path: this closes the other activities, sends this task to the
                    // back, clears the push-ready flag and cancels any toast, then starts
                    // SplashActivity and hands it the data path.
                    BaseActivity.closeApplication();
                    moveTaskToBack(true);
                    QilinApplication.getInstance().setPushReady(false);
                    ToastUtil.cancel();
                    SplashActivity.startActivity(this, dataPath);

                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishing on the first resume, after onCreate has already routed the link, keeps this
        // activity out of the back stack in both branches.
        finish();
    }

    @Override
    public String getActivityTag() {
        return TAG;
    }


    /**
     * 判断本应用进程是否处于前台运行状态
     */
    @Override
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // getRunningAppProcesses() can return null, and that is treated as not being in the
        // foreground.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans up to 100 running tasks. It is true only when a task's top activity belongs to the
     * "com.norlanix.client" package and that task's base activity is ".ui.MainActivity".
     */
    public boolean appMainActivityIsRunning() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(100);
        boolean mainActivityIsRunning = false;
        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
            ComponentName cnBaseActivity = taskInfo.baseActivity;
            ComponentName cnTopActivity = taskInfo.topActivity;
            // The package is compared with a fixed string, not with getPackageName(), so the match
            // depends on that literal staying equal to the app's package.
            if (cnTopActivity.getPackageName().equals("com.norlanix.client")) {
                if (cnBaseActivity.getShortClassName().equals(".ui.MainActivity")) {
                    mainActivityIsRunning = true;
                    break;
                }
            }
        }
        return mainActivityIsRunning;
    }

}
