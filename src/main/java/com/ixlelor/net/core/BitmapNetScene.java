/*
 * Fetches an image and decodes it into a Bitmap, consulting the callback's cache first. execute()
 * asks the callback for a cached bitmap, and a usable one finishes the scene at once. Otherwise
 * the connection is opened, a non-2xx code throws, and the stream is decoded with options the
 * callback may adjust. A decoded bitmap is delivered and then offered to the callback's cache,
 * while a null or recycled result fails with code 1003. The bitmap field carries the result from
 * the worker thread to onSuccess.
 */
package com.ixlelor.net.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.ixlelor.net.NetErrorUtils;
import com.ixlelor.net.NetworkException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 获取Bitmap的请求类
 */
public class BitmapNetScene extends NetSceneBase {

    public BitmapCallback callback;
    public Bitmap bitmap;
    public Bitmap.Config config;

    public BitmapNetScene(BitmapCallback callback) {
        this.callback = callback;
    }

    public BitmapNetScene setConfig(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    /**
     * A bitmap counts as usable only if it is non-null and not recycled; a recycled cached bitmap
     * is treated as a cache miss.
     */
    public boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    @Override
    public void execute() throws Exception {
        // Only a scene reset by start() runs, so a running or canceled scene is not executed
        // twice.
        if (status != Status.PENDING) return;
        // Per-run state is cleared so a rerun never delivers a bitmap left from an earlier run.
        fromCache = false;
        this.bitmap = null;
        status = Status.RUNNING;
        Bitmap bitmap = loadCachedBitmap();
        if (isValid(bitmap)) {
            this.bitmap = bitmap;
            finishSuccess();
            return;
        }

        // A non-2xx code throws here; run() catches it, stores it as the error and finishes with
        // failure.
        checkResponse();
        bitmap = decodeBitmap();
        if (isValid(bitmap)) {
            this.bitmap = bitmap;
            finishSuccess();
            // Saving happens after delivery has been triggered, and any exception from the
            // callback's save is swallowed, so caching cannot change the outcome.
            saveToCache(bitmap);
        } else {
            NetworkException e = new NetworkException(1003, "get bitmap failed");
            e.setRequestUrl(getUrl());
            setError(e);
            finishFailure();
        }
    }

    public Bitmap loadCachedBitmap() {
        try {
            // Any exception from the callback's cache lookup is swallowed and treated as a cache
            // miss.
            return callback != null ? callback.getCachedBitmap(url) : null;
        } catch (Throwable e) { }
        return null;
    }

    @Override
    public void onFailure() {
        NetworkException exception = NetErrorUtils.toNetworkException(buildError("unknown exception, throwable is null"), true);
        exception.setRequestUrl(getUrl());
        callback.onFailed(exception);
    }

    @Override
    public void onSuccess() {
        // onSuccess only follows a valid bitmap in execute(), but a null bitmap is still turned
        // into a failure rather than passed on.
        if (bitmap != null) {
            callback.onSuccess(bitmap);
        } else {
            Throwable e = buildError("unknown exception, bitmap is null");
            NetworkException exception = NetErrorUtils.toNetworkException(e, true);
            callback.onFailed(exception);
        }
    }

    public void saveToCache(Bitmap bitmap) {
        try {
            if (callback != null) {
                callback.saveCachedBitmap(url, bitmap);
            }
        } catch (Throwable e) { }
    }

    @Override
    public boolean runsOnMain() {
        // Without a callback, results are handled on the worker thread.
        return callback != null && callback.isObserveOnMain();
    }

    private void checkResponse () throws Exception {
        prepareConnection();
        connect();
        if (!isSuccessful()) {
            String msg = "哎呀，网络貌似出了点状况[" + getResponseCode() + "]";
            throw new NetworkException(1008, msg).setErrorResponseCode(getResponseCode());
        }
    }

    private Bitmap decodeBitmap() throws Exception {
        InputStream in = openStream(connection);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the image at full size.
        options.inSampleSize = 1;

        final Bitmap.Config preferredConfig;
        if (config != null) {
            preferredConfig = config;
        } else {
            preferredConfig = Bitmap.Config.ARGB_8888;
        }
        options.inPreferredConfig = preferredConfig;
        // 图片抖动处理
        if(options.inPreferredConfig != Bitmap.Config.ARGB_8888){
            options.inDither = true;
        }

        // inMutable needs API level 11. The callback's configureOptions runs after the defaults
        // are set, so any option it changes overrides them.
        if(callback != null && Build.VERSION.SDK_INT >= 11){
            options.inMutable = true;
            callback.configureOptions(options);
        }

        return BitmapFactory.decodeStream(in, null, options);
    }

    /**
     * 从当前的HttpURLConnection请求连接中获取输入字节流
     * @param connection    当前的HttpURLConnection请求连接
     * @return  从当前的连接中获取的输入字节流
     * @throws IOException  获取输入字节流过程中出现异常
     */
    private InputStream openStream(HttpURLConnection connection) throws IOException {
        InputStream in;
        // When the response has no Content-Encoding, the stream is wrapped with the declared
        // Content-Length. An encoded response is read as is, because its length header counts
        // encoded bytes.
        if (TextUtils.isEmpty(connection.getContentEncoding())) {
            int contentLength = connection.getContentLength();
            in = StreamUtils.wrapStream(connection.getInputStream(), contentLength);
        } else {
            in = connection.getInputStream();
        }
        return in;
    }

    @Override
    public void onStart() {
    }

}
