/*
 * Stand-in for the Umeng social-share SDK (not served by any registry): one share to one platform.
 * There is no share service here: share() hands the title, text and link (and the image URL) to
 * the platform's app with an ACTION_SEND intent. It fails (onError) when the platform's keys were
 * not set in PlatformConfig or its app is not installed, and succeeds (onResult) once the app has
 * been started.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (platform == null) {
            fail(new IllegalStateException("no platform"));
            return;
        }
        if (PlatformConfig.getKeys(platform.getConfigKey()) == null) {
            fail(new IllegalStateException(platform + " not configured"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(platform.getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        StringBuilder body = new StringBuilder();
        if (text != null && text.length() > 0) {
            body.append(text);
        }
        if (targetUrl != null && targetUrl.length() > 0) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(targetUrl);
        }
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (media != null && media.getUrl() != null) {
            intent.putExtra("image_url", media.getUrl());
        }
        if (activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            fail(new IllegalStateException(platform.getPackageName() + " not installed"));
            return;
        }
        activity.startActivity(intent);
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    private void fail(Throwable t) {
        if (callback != null) {
            callback.onError(platform, t);
        }
    }
}
