package com.norlanix.client.util;

import android.graphics.Bitmap;

import android.support.v4.util.LruCache;

/**
 * Implementation of an in memory LRU bitmap cache.
 */
class BitmapLruCache extends LruCache<String,Bitmap> {

	final ImageCache owner;
    
	BitmapLruCache(ImageCache owner,int maxSize) {
		super(maxSize);
		this.owner = owner;
	}

	/**
	 * For example, a 100x100 ARGB_8888 bitmap gives 400 row bytes * 100 = 40,000.
	 */
	@Override
	protected int sizeOf(String key, Bitmap value) {
		// The cache size will be measured in bytes rather than number of items.
	    return value.getRowBytes() * value.getHeight();
	}
}
