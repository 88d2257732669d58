/*
 * Reads cached tick chart objects back from files in a subfolder of the app cache directory, one
 * file per key. Each file is named by the key's hashCode in decimal. A single shared instance is
 * built lazily on first use. A lookup returns whatever Java serialization restores, or null when
 * the file is absent or cannot be read.
 */
package com.norlanix.client.cache.data;

import android.content.Context;

import com.norlanix.client.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * 分时图本地缓存：每个 key 一个文件，保存在应用缓存目录下，内容为序列化的对象
 */
public class TickChartCache {

    private static final String TAG = TickChartCache.class.getSimpleName();

    private static final String CACHE_DIR = "TickChartCache";

    private static TickChartCache instance;

    private final File cacheDir;

    private TickChartCache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized TickChartCache getInstance(Context context) {
        if (instance == null) {
            // The File only names the directory and does not create it, so a missing directory
            // makes every lookup return null.
            instance = new TickChartCache(new File(context.getApplicationContext().getCacheDir(), CACHE_DIR));
        }
        return instance;
    }

    /**
     * 读取 key 对应的对象；没有缓存或读取失败时返回 null
     */
    public Object getAsObject(String key) {
        // Keys with equal hashCode share one file; for example "Aa" and "BB" both hash to 2112. A
        // null key throws here, outside the try.
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            in = new ObjectInputStream(fis);
            return in.readObject();
        } catch (Exception e) {
            LogUtil.e(TAG, "getAsObject " + key, e);
            return null;
        } finally {
            // Closing the object stream also closes the file stream beneath it. The file stream is
            // closed directly only when the ObjectInputStream constructor failed.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // nothing to do here
                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    // nothing to do here
                }
            }
        }
    }
}
