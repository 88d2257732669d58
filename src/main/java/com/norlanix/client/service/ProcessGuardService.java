/*
 * Service that, while it is alive, keeps an empty View attached to WindowManager as a phone-type,
 * non-focusable window at the top-left corner. The window is added in onCreate and removed in
 * onDestroy. The service can only be started, since onBind throws.
 */
package com.norlanix.client.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class ProcessGuardService extends Service {

    WindowManager windowManager = null;
    WindowManager.LayoutParams layoutParams = null;
    private View floatView;

    @Override
    public void onCreate() {
        super.onCreate();
        floatView = new View(this);
        addGuardView();
    }


    /**
     * Adding a TYPE_PHONE window needs the app's overlay permission, and WindowManager.addView
     * throws when the system refuses the window, which makes onCreate fail.
     */
    private void addGuardView() {
        // 通过getSystemService获取对象
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // 创建LayoutParams窗口参数对象
        layoutParams = new WindowManager.LayoutParams();
        // 设置窗口类型
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        // 设置窗口图片格式(透明格式)
        layoutParams.format = PixelFormat.RGBA_8888;
        // 设置窗口模式为:不获取焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 设置窗口初始坐标(控制窗口布局)
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // 添加view到窗口上.
        windowManager.addView(floatView, layoutParams);
    }


    @Override
    public void onDestroy() {
        // removeView detaches the window so it does not outlast the service; the null check covers
        // fields that were never set.
        if (windowManager != null && floatView != null) {
            windowManager.removeView(floatView);
        }
        super.onDestroy();
    }

    /**
     * Binding is not supported: a bindService call to this service gets
     * UnsupportedOperationException from onBind.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
