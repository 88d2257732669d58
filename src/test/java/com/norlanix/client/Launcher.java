package com.norlanix.client;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.norlanix.client.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command's host (README): runs the app as the system would start it, the manifest's
 * Application and then its launcher activity, lets it run on by itself, follows the activities it
 * starts, prints the screen that shows with its visible texts and saves a screenshot. Not a test:
 * surefire's default patterns skip it; `-Dtest=Launcher` runs it. On a first run the app shows its
 * welcome pages; the host pages through them and taps their start button as a person would. `-Dlaunch.seconds=N` sets how
 * long the app runs (default 8), `-Dlaunch.png=FILE` where the screenshot goes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestCase {

    @Test
    public void launch() throws Exception {
        allowEmbeddedActivities();
        System.out.println("back end: " + server.getBaseUrl());
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = startActivity(start);
        List<Service> services = new ArrayList<Service>();
        long end = System.currentTimeMillis() + Long.getLong("launch.seconds", 8) * 1000;
        while (System.currentTimeMillis() < end) {
            run(200);
            // The system runs the services that the app starts.
            Intent service;
            while ((service = Shadows.shadowOf(app).getNextStartedService()) != null) {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                System.out.println("service: " + type.getName());
                services.add(Robolectric.buildService(type, service).create().startCommand(0, services.size() + 1).get());
            }
            if (current instanceof WelcomeActivity) {
                // First run: page through the guide as a person would and tap its start button.
                ViewPager pager = (ViewPager) current.findViewById(R.id.welcome_viewpager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                run(200);
                View startButton = current.findViewById(R.id.welcome_image);
                if (startButton != null && startButton.isShown()) {
                    startButton.performClick();
                }
            }
            Intent next = Shadows.shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = startActivity(next);
            }
        }
        Activity shown = current instanceof ActivityGroup
                && ((ActivityGroup) current).getLocalActivityManager().getCurrentActivity() != null
                ? ((ActivityGroup) current).getLocalActivityManager().getCurrentActivity() : current;
        View root = current.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        collectTexts(root, texts);
        System.out.println("showing: " + current.getClass().getName()
                + (shown != current ? " (tab: " + shown.getClass().getName() + ")" : ""));
        System.out.println("texts: " + texts);
        File png = new File(System.getProperty("launch.png", "target/screen.png"));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static Activity startActivity(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start: " + type.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
