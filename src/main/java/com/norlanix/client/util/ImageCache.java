/*
 * Serves as Volley's ImageLoader bitmap cache, keyed by URL. It is backed by a BitmapLruCache that
 * caps total bitmap bytes at 8 MiB and evicts the least recently used entries beyond that.
 */
package com.norlanix.client.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 简单的内存Cache
 */
public class ImageCache implements ImageLoader.ImageCache {

    private LruCache<String, Bitmap> cache;

    public ImageCache(){
        int maxSize = 8 * 1024 * 1024; // 8M
        cache = new BitmapLruCache(this,maxSize);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }

}
