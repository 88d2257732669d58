/*
 * An Application subclass that, only in the app's main process, sets up logging, preference
 * listeners, device and user state, network receivers, the HTTP and image-loading libraries, push
 * registration and the MQManager SDK, then starts background services. The instance is published
 * from the constructor so that other classes reach it through getInstance. It also acts as an
 * in-memory store for readiness flags, a counter, tags and transfer amounts that other screens
 * read and set. onTerminate undoes the registrations made in onCreate.
 */
package com.norlanix.client.system;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.github.moduth.blockcanary.BlockCanary;
import com.meiqia.core.MQManager;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.norlanix.client.account.AccountInfoManager;
import com.norlanix.client.account.PreferenceChangeListener;
import com.norlanix.client.account.UserInfoManager;
import com.norlanix.client.account.UserLoginManager;
import com.norlanix.client.cache.prefs.CacheFacade;
import com.norlanix.client.http.url.ConfigPreferenceListener;
import com.norlanix.client.receiver.NetworkMonitor;
import com.norlanix.client.receiver.QilinNetworkReceiver;
import com.norlanix.client.util.ImageLoaderAdapter;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.ProcessNameUtils;
import com.norlanix.client.util.StringUtils;
import com.norlanix.client.widget.QilinAppWidgetService;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.socialize.PlatformConfig;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application 上下文环境
 */
public class QilinApplication extends Application {

    /**
     * Passed to LogUtil.setDebugMode in configureLogger, so debug logging stays off.
     */
    private static final boolean DEBUG_MODE = false;

    private static String TAG = "QilinApplication";

    private static final String MEIQIA_APPKEY = "YOUR_MEIQIA_APP_KEY";

    /**
     * Set in the constructor, so it is non-null once Android has created the Application, before
     * attachBaseContext and onCreate run.
     */
    private static QilinApplication instance = null;

    private PreferenceChangeListener accountCache = new PreferenceChangeListener();

    private ConfigPreferenceListener configListener = new ConfigPreferenceListener();

    /**
     * Both tool flags are false, so onCreate installs neither LeakCanary nor BlockCanary unless
     * they are changed.
     */
    private boolean leakCanaryEnabled = false;

    private NetworkMonitor networkMonitor;

    private boolean blockCanaryEnabled = false;

    private boolean notificationEnabled = true;

    private QilinNetworkReceiver networkReceiver;

    private boolean sdkReady = false;

    private boolean pushReady = false;

    private boolean loginReady = false;

    /**
     * Counts initMeiqia calls; only the first three reach MQManager.
     */
    private int meiqiaInitAttempts = 0;

    private List<String> tags;
    private int count;

    /**
     * Registered for lifecycle callbacks only on the main-process path of onCreate; the clear
     * methods act on it.
     */
    private ActivityStackCallbacks activityStack = new ActivityStackCallbacks();

    /**
     * 转账页转出成功后，按入口活动（activity 参数）更新的金额，只保存在内存中
     */
    private double transOutAmount;
    /**
     * Like transOutAmount, these start at 0 on each process start and are not persisted here.
     */
    private float transOutQuota;
    private float transOutExtraQuota;
    private double middleTransOut;
    private float activityTransOut;

    public QilinApplication() {
        instance = this;
    }

    public static QilinApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (leakCanaryEnabled) {
            if (LeakCanary.isInAnalyzerProcess(this)) {
                // This process is dedicated to LeakCanary for heap analysis.
                // You should not init your app in this process.
                return;
            }
            LeakCanary.install(this);
        }

        if (blockCanaryEnabled) {

            BlockCanary.install(this, new BlockCanaryConfig()).b();
        }

        String packageName = this.getPackageName();
        // Falls back to the constant when getPackageName is empty, so the comparison below always
        // has a value.
        packageName = StringUtils.isEmpty(packageName) ? Constants.PACKAGE_NAME : packageName;
        //获取到当前进程名称
        String processName = ProcessNameUtils.getProcessName(this.getApplicationContext());
        // Only the main process, whose name equals the package name, or a process whose name
        // cannot be read, runs the setup; the app's other processes start without it.
        if (StringUtils.isEmpty(processName) || packageName.equals(processName)) {
            // Registered first so that every activity this process creates afterwards is tracked.
            registerActivityLifecycleCallbacks(activityStack);
            configureLogger();
            registerConfigListener();
            initAccountCache();

            initDeviceInfo();

            initUserSession();

            registerNetworkReceiver();

            initVolley(getApplicationContext());

            initImageLoader(getApplicationContext());

            configurePlatforms();

            initNetworkMonitor();

            startServiceController();
            startAppWidgetService();

            registerPush();
            initMeiqia();
            startWidgetIfNeeded();
        }
    }

    private void startWidgetIfNeeded() {
        if (!TextUtils.isEmpty(CacheFacade.getWidgetId(this))) {
            startService(new Intent(this, QilinAppWidgetService.class));
        }
    }

    final void initMeiqia() {
        // The counter rises before the check, so calls 1 to 3 proceed and every later call returns
        // at once. The method is package-private so helpers in the same package can call it again.
        meiqiaInitAttempts++;
        if (meiqiaInitAttempts > 3) {
            return;
        }

        MQManager.a(this, MEIQIA_APPKEY, new MeiqiaCallback(this));
    }

    final void initMeiqiaUser() {
        Map<String, String> info = new HashMap<String, String>();
        // The user map is sent only for a logged-in user. name is added only when the account
        // entity, its account and the customer name all exist, while muid is always the user id.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            String uid = UserInfoManager.getInstance().getUserId();
            if (AccountInfoManager.getInstance().getEntity() != null && AccountInfoManager.getInstance().getEntity() != null && AccountInfoManager.getInstance().getEntity().getAccount() != null && AccountInfoManager.getInstance().getEntity().getAccount().getCustomerName() != null) {
                info.put("name", AccountInfoManager.getInstance().getEntity().getAccount().getCustomerName());
            }
            info.put("muid", uid);
            MQManager.a(this).a(info, new MeiqiaSessionListener(this));
        }

        // This runs whether or not a user is logged in.
        MQConfig.a(this, MEIQIA_APPKEY, new ImageLoaderAdapter(), new MeiqiaErrorListener(this));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex.install must run here, before onCreate, so that the rest of startup can load
        // classes from secondary dex files.
        MultiDex.install(this);
    }

    private void registerPush() {
        // Checked again through ActivityManager, even though onCreate already filters by process
        // name.
        if (isMainProcess()) {
            MiPushClient.registerPush(this, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
        }
    }

    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        // True only when a running process has this pid and a name equal to the package name; for
        // example, a process named with a :remote suffix fails the name test.
        for (RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void registerConfigListener() {
        Context context = getApplicationContext();

        CacheFacade.addConfigListener(context, configListener);
    }

    private void initNetworkMonitor() {
        networkMonitor = new NetworkMonitor(this);

        // networkMonitor is kept in a field so that onTerminate can stop it.
        networkMonitor.setListener(new NetworkReconnectListener(this));
    }

    private void configureLogger() {
        LogUtil.setDebugMode(DEBUG_MODE);
    }

    private void configurePlatforms() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
    }

    private void initAccountCache() {
        Context context = getApplicationContext();

        CacheFacade.addTradeListener(context, accountCache);
    }

    private void initDeviceInfo() {

        Context context = getApplicationContext();

        DeviceInfo.getInstance().init(context);
    }

    private void startServiceController() {
        AccountInfoSync.getInstance().refresh();
    }

    /**
     * Field initializers run during construction, before onCreate, so this listener exists when
     * initUserSession adds it even though it is declared further down.
     */
    private UserLoginManager.UserLoginListener userLoginListener = new LoginStateListener(this);

    private void initUserSession() {
        Context context = getApplicationContext();
        UserInfoManager.getInstance().init(context);

        AccountInfoManager.getInstance().init(context);

        UserLoginManager.getInstance().addListener(userLoginListener);

        // The listener is added before this call, so it is already registered if updateUser
        // notifies listeners.
        UserLoginManager.getInstance().updateUser(UserInfoManager.getInstance().getUserInfo(), UserLoginManager.UpdateType.USER_UPDATE_TYPE);
    }

    private QilinNetworkReceiver.NetworkStateListener networkStateListener = new NetworkStateListener(this);

    private void registerNetworkReceiver() {
        networkReceiver = new QilinNetworkReceiver();
        networkReceiver.setListener(networkStateListener);
        // Registers dynamically for CONNECTIVITY_ACTION; the receiver is held in a field so that
        // onTerminate can unregister the same object.
        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    private void initVolley(Context context) {

        com.android.volley.okhttp.VolleyManager.getInstance().init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void initImageLoader(Context context) {

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);

        // NORM_PRIORITY is 5, so loader threads run at priority 3, below normal work.
        builder.threadPriority(Thread.NORM_PRIORITY - 2);

        // Keeps one decoded size per image URI in memory instead of several.
        builder.denyCacheImageMultipleSizesInMemory();

        // Disk cache files are named by an MD5 of the image URI.
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());

        builder.diskCacheSize(50 * 1024 * 1024); // 50 Mb sd卡(本地)缓存的最大值

        // LIFO runs the most recently requested image first, which favours whatever was asked for
        // last.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);

        builder.writeDebugLogs();

        ImageLoader.getInstance().init(builder.build());
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on devices this cleanup does
        // not run when the process is killed.
        super.onTerminate();
        Context context = getApplicationContext();
        CacheFacade.removeTradeListener(context, accountCache);
        CacheFacade.removeConfigListener(context, configListener);

        // Unregistering needs the same receiver object that registerNetworkReceiver registered.
        unregisterReceiver(networkReceiver);

        UserLoginManager.getInstance().removeListener(userLoginListener);

        networkMonitor.stop();
    }

    /**
     * The ready flags are plain fields with public setters; they start false and reset whenever
     * the process restarts.
     */
    public boolean getSdkReady() {
        return sdkReady;
    }

    public void setSdkReady(boolean ready) {
        sdkReady = ready;
    }

    public boolean getLoginReady() {
        return loginReady;
    }

    public void setLoginReady(boolean ready) {
        loginReady = ready;
    }

    public void setPushReady(boolean ready) {
        pushReady = ready;
    }

    public boolean getPushReady() {
        return pushReady;
    }

    private void startAppWidgetService() {
        startService(ActivityIntents.timingDataServiceIntent(getApplicationContext()));
    }

    public boolean getNotificationEnabled() {
        return notificationEnabled;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * 关闭所有页面
     */
    public void clearAllActivities() {
        // activityStack is registered only on the main-process path of onCreate, so these calls
        // affect only activities tracked there.
        activityStack.finishFrom(0);
    }

    /**
     * 关闭二级页面：保留最先打开的页面（主页面），关闭其上的所有页面
     */
    public void clearLevelTwoActivities() {
        activityStack.finishFrom(1);
    }

    /**
     * 是否为小米 MIUI 系统（系统属性 ro.miui.ui.version.name 不为空）
     */
    public boolean isMIUI() {
        // Any reflection failure, such as the hidden class being absent, is logged and reported as
        // false.
        try {
            Class<?> sysProp = Class.forName("android.os.SystemProperties");
            Method get = sysProp.getMethod("get", String.class, String.class);
            String version = (String) get.invoke(sysProp, "ro.miui.ui.version.name", "");
            // The empty default means that a missing property gives false.
            return !TextUtils.isEmpty(version);
        } catch (Exception e) {
            LogUtil.e(TAG, "isMIUI", e);
            return false;
        }
    }

    public double getTransOutAmount() {
        return transOutAmount;
    }

    public void setTransOutAmount(double transOutAmount) {
        this.transOutAmount = transOutAmount;
    }

    public float getTransOutQuota() {
        return transOutQuota;
    }

    public void setTransOutQuota(float transOutQuota) {
        this.transOutQuota = transOutQuota;
    }

    public float getTransOutExtraQuota() {
        return transOutExtraQuota;
    }

    public void setTransOutExtraQuota(float transOutExtraQuota) {
        this.transOutExtraQuota = transOutExtraQuota;
    }

    public double getMiddleTransOut() {
        return middleTransOut;
    }

    public void setMiddleTransOut(double middleTransOut) {
        this.middleTransOut = middleTransOut;
    }

    public float getActivityTransOut() {
        return activityTransOut;
    }

    public void setActivityTransOut(float activityTransOut) {
        this.activityTransOut = activityTransOut;
    }
}
