/*
 * Keeps one process-wide map from face token to its already scaled bitmap, so each face is scaled
 * once and then reused by every later lookup.
 */
package com.ralvalor.emoji.utils;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide in-memory cache of the scaled face bitmaps, by token.
 */
public class ImageCache {
    private static ImageCache imageCache;
    /**
     * Entries are only added or replaced here and never removed, so every stored bitmap stays
     * referenced for as long as the instance exists.
     */
    private final Map<String, Bitmap> mCache = new HashMap<>();

    private ImageCache() {

    }

    public static ImageCache getInstance() {
        if (imageCache == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (ImageCache.class) {
                if (imageCache == null) {
                    imageCache = new ImageCache();
                }
            }
        }
        return imageCache;
    }

    /**
     * Returns what put stored under this key, or null.
     */
    public Bitmap get(String key) {
        return mCache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        // A second put under the same key replaces the earlier bitmap.
        mCache.put(key, bitmap);
    }
}
