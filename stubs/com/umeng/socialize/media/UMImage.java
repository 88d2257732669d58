/*
 * Stand-in for the Umeng social-share SDK (not served by any registry): the image that goes with a
 * share, given by URL or by a drawable resource of the app.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    /** The image URL, or null for a resource image. */
    public String getUrl() {
        return url;
    }

    /** The drawable resource, or 0 for a URL image. */
    public int getResId() {
        return resId;
    }
}
