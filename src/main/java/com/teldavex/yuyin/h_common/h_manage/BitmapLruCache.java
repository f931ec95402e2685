/*
 * Bitmap memory cache keyed by string, with entries weighed in kilobytes so maxSize is a KB
 * budget.
 */
package com.teldavex.yuyin.h_common.h_manage;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存，maxSize 以 KB 计
 */
public class BitmapLruCache extends LruCache<String, Bitmap> {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Integer division rounds down: a 100x100 ARGB_8888 bitmap is 40000 bytes, which counts as
        // 39 KB, and anything under 1024 bytes counts as 0.
        return bitmap.getByteCount() / 1024;
    }
}
