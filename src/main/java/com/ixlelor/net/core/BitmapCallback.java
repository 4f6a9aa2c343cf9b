/*
 * Callback for bitmap requests whose default hooks do nothing: no cached bitmap is returned,
 * decode options are left as set, and nothing is saved.
 */
package com.ixlelor.net.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixlelor.net.CheckCallback;

/**
 * 请求Bitmap的结果回调类
 */
public abstract class BitmapCallback extends CheckCallback<Bitmap> {

    public Bitmap getCachedBitmap(String url) {
        return null;
    }

    public void configureOptions(BitmapFactory.Options options)
    {

    }

    public void saveCachedBitmap(String url, Bitmap bitmap)
    {

    }
}
