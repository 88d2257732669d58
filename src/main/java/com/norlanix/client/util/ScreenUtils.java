/*
 * Screen helpers built on the default display of the window service: size, density, unit
 * conversions, status-bar height, text bounds and system brightness settings. Each conversion
 * reads fresh DisplayMetrics and rounds by adding 0.5 before the cast truncates.
 */
package com.norlanix.client.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 屏幕相关工具类
 *
 */
public class ScreenUtils {
	private static final String TAG = ScreenUtils.class.getSimpleName();

	@SuppressWarnings("deprecation")
	public static Display getDefaultDisplay(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay();
	}

	/**
	 * @return 返回设备窗口像素宽度
	 */
	public static int getScreenWidth(Context context) {
		return getDefaultDisplay(context).getWidth();
	}

	/**
	 * @return 返回设备窗口像素高度
	 */
	public static int getScreenHeight(Context context) {
		return getDefaultDisplay(context).getHeight();
	}

	/**
	 * 转换单位dp到px
	 *
	 * @Title: dp2px
	 * @Description: dp单位转换为px单位
	 */
	public static int dpToPx(Context context, float dpValue) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		// For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28px. Because the cast truncates
		// toward zero, this rounding is exact only for non-negative values.
		return (int) (dpValue * metrics.density + 0.5f);
	}

	/**
	 * 转换单位px到dp
	 *
	 * @Title: px2dp
	 * @Description: px单位转换dp单位
	 */
	public static int pxToDp(Context context, int pxValue) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		// For example, 100px at density 3.0 gives 33.33 + 0.5, which truncates to 33dp.
		return (int) (pxValue / metrics.density + 0.5f);
	}

	/**
	 * 转换单位sp到px
	 */
	public static int spToPx(Context context, float spValue) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		// Uses scaledDensity, which includes the user's font-size setting, unlike dpToPx.
		return (int) (spValue * metrics.scaledDensity + 0.5f);
	}

	private static DisplayMetrics getDisplayMetrics(Context context) {
		Display display = getDefaultDisplay(context);
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics;
	}

	public static int getDensityDpi(Context context) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		return metrics.densityDpi;
	}

	/**
	 * 获取状态条高度
	 */
	public static int getStatusBarHeight(Activity activity) {
		// 获取状态条高度
		int statusBarHeight = 0;
		Rect r = new Rect();
		Window win = activity.getWindow();
		// The top of the window's visible frame is taken as the status-bar height. When it is 0,
		// the height is read from a system dimension resource instead.
		win.getDecorView().getWindowVisibleDisplayFrame(r);
		statusBarHeight = r.top;
		if (statusBarHeight == 0) {
			// 通过反射读取系统资源中的状态栏高度
			try {
				// Reflection reads the resource ID from com.android.internal.R$dimen. Any failure
				// is logged and 0 is returned.
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = Integer.parseInt(field.get(obj).toString());
				statusBarHeight = activity.getResources().getDimensionPixelSize(
						x);
			} catch (Exception e) {
				LogUtil.logException(TAG, e);
			}
		}
		return statusBarHeight;
	}

	public static int getTextWidth(TextView text) {
		int width2;
		Rect bounds = new Rect();
		String str2 = text.getText().toString();
		TextPaint paint2;
		paint2 = text.getPaint();
		// getTextBounds measures the box of the drawn text itself, so the result ignores padding
		// and can differ from the view's size.
		paint2.getTextBounds(str2, 0, str2.length(), bounds);
		width2 = bounds.width();
		return width2;
	}

	public static int getTextHeight(TextView text) {
		int height2;
		Rect bounds = new Rect();
		String str2 = text.getText().toString();
		TextPaint paint2;
		paint2 = text.getPaint();
		paint2.getTextBounds(str2, 0, str2.length(), bounds);
		height2 = bounds.height();
		return height2;

	}

	/**
	 * @return 是否是自动调节模式
	 */
	public static boolean isAutoBrightness(ContentResolver resolver) {
		boolean automicBrightness = false;
		try {
			// A missing setting is logged and reported as manual mode.
			automicBrightness = Settings.System.getInt(resolver,
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			LogUtil.logException(e);
		}
		return automicBrightness;
	}

	/**
	 * @return 当前屏幕亮度
	 */
	public static int getBrightness(ContentResolver resolver) {
		// 255 is returned when the setting cannot be read.
		int nowBrightnessValue = 255;
		try {
			nowBrightnessValue = android.provider.Settings.System.getInt(
					resolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			LogUtil.d(TAG, e.toString());
		}
		return nowBrightnessValue;
	}

}
