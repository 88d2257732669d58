package com.norlanix.client.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. It keeps every live screen in one stack so that the whole app, or
 * single screens of it, can be closed from anywhere, and it starts the background lock-out checks
 * when a screen stops.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * After this long in the background the trade verification flag is cleared, so the next
     * trade screen asks for the gesture or password again.
     */
    private static final long VERIFY_RESET_DELAY = 5 * 60 * 1000;

    /**
     * After this long in the background every screen is closed.
     */
    private static final long BACKGROUND_LOGOUT_DELAY = 30 * 60 * 1000;

    /**
     * The profile screens that can be closed one by one, by class name so that this base does not
     * depend on them.
     */
    private static final String LOGIN_ACTIVITY = "com.norlanix.client.module.profile.LoginActivity";
    private static final String REGISTER_ACTIVITY = "com.norlanix.client.module.profile.RegisterActivity";
    private static final String MY_ACCOUNT_ACTIVITY = "com.norlanix.client.module.profile.MyAccountActivity";

    /**
     * Screens created and not yet destroyed, oldest first.
     */
    private static final List<Activity> activityStack = new ArrayList<Activity>();

    private final Handler mHandler = new Handler();

    protected abstract void initView();

    protected abstract void initListener();

    public abstract String getActivityTag();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStack.add(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both tasks look at the foreground state when they run, not now, so a return to the app
        // before then leaves everything as it is.
        mHandler.postDelayed(new ForegroundCheckTask(this), VERIFY_RESET_DELAY);
        mHandler.postDelayed(new BackgroundLogoutTask(this), BACKGROUND_LOGOUT_DELAY);
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        super.onDestroy();
    }

    /**
     * 判断本应用进程是否处于前台运行状态
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * 关闭所有页面
     */
    public static void closeApplication() {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 关闭除登录页以外的所有页面
     */
    public static void closeApplicationWithOutLogin() {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (!LOGIN_ACTIVITY.equals(activity.getClass().getName())) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    public static void closeLoginActivity() {
        closeActivities(LOGIN_ACTIVITY);
    }

    public static void closeRegisterActivity() {
        closeActivities(REGISTER_ACTIVITY);
    }

    public static void closeMyAccountActivity() {
        closeActivities(MY_ACCOUNT_ACTIVITY);
    }

    private static void closeActivities(String className) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (className.equals(activity.getClass().getName())) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
