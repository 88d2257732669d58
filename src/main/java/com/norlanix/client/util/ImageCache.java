package com.norlanix.client.util;

import android.graphics.Bitmap;

import com.android.volley.okhttp.f;
import com.android.volley.toolbox.ImageLoader;

/**
 * 简单的内存Cache
 */
public class ImageCache implements ImageLoader.ImageCache {

    private f<String, Bitmap> cache;

    public ImageCache(){
        // 8 * 1024 * 1024 = 8,388,608. BitmapLruCache sizes each entry in bytes.
        int maxSize = 8 * 1024 * 1024; // 8M
        cache = new BitmapLruCache(this,maxSize);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.a(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.b(url, bitmap);
    }

}
