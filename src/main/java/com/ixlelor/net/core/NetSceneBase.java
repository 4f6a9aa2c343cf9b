/*
 * Base lifecycle for one HTTP request, run on a worker thread through run(). start() resets status
 * to PENDING and fires onStart, then the subclass's execute() moves status to RUNNING and does the
 * I/O. finishSuccess or finishFailure moves status to FINISHED once and calls onSuccess or
 * onFailure directly, or posts a message to a shared main-looper handler when runsOnMain() is
 * true. Any throwable from start or execute is stored and turned into a failure. cancel() aborts
 * the connection and marks the scene CANCELED so later finishes are ignored.
 */
package com.ixlelor.net.core;

import android.os.Looper;
import android.text.TextUtils;

import com.ixlelor.net.CookieManager;
import com.ixlelor.net.NetLog;
import com.ixlelor.net.NetworkException;
import com.zaltavel.component.baseinterface.net.UseCacheType;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络请求基类
 */
public abstract class NetSceneBase implements Runnable {

    public enum Status {
        PENDING, RUNNING, FINISHED, CANCELED
    }

    /**
     * Serial numbers come from one counter shared by all scenes: the first scene gets 0, the next
     * 1, and so on, with no duplicates across threads.
     */
    private static volatile AtomicInteger sequence = new AtomicInteger();
    /**
     * Created when the class loads and bound to the main looper, so every scene posts its
     * callbacks to the same handler.
     */
    private static final CallbackHandler handler = new CallbackHandler(Looper.getMainLooper());

    public static final int MSG_SUCCESS = 0;
    public static final int MSG_FAILURE = 1;
    /**
     * MSG_RETRY is the message deliverResult posts.
     */
    public static final int MSG_RETRY = 2;
    public static final int MSG_START = 3;

    /**
     * Milliseconds, used as both the connect timeout and the read timeout.
     */
    public static final int DEFAULT_TIMEOUT = 15_000;   // 默认超时

    private Throwable error;

    private String referer;                 // 请求的referer值
    private Map<String, String> headers;    // 请求的头字段
    private Map<String, String> cookies;    // 请求的cookie值

    private long serialNumber;

    public HttpURLConnection connection;
    public long startTime;
    private int responseCode;
    public boolean fromCache = false;       // 数据是否来自缓存

    public UseCacheType cacheType = UseCacheType.DO_NOT;
    public boolean readCacheFlag = false;
    public boolean writeCacheFlag = false;

    /**
     * Volatile because cancel() may change it from another thread while the worker checks it.
     */
    public volatile Status status = Status.PENDING;

    // 请求参数
    public boolean usePost = true;
    public String url = "";     // 请求的url地址
    public int timeout = DEFAULT_TIMEOUT;     // 超时时长

    public NetSceneBase() {
        this.serialNumber = sequence.getAndIncrement();
    }

    /**
     * 设置是否读取缓存
     */
    private NetSceneBase setReadCache(boolean readCache) {
        this.readCacheFlag = readCache;
        return this;
    }

    /**
     * 设置是否保存缓存
     */
    private NetSceneBase setWriteCache(boolean writeCache) {
        this.writeCacheFlag = writeCache;
        return this;
    }

    /**
     * 设置缓存类型
     */
    public NetSceneBase setCacheType(UseCacheType cacheType) {
        // The read and write cache flags are always derived from the type, so they stay consistent
        // with it.
        this.cacheType = cacheType;
        this.setReadCache(cacheType.getReadCacheFlag());
        this.setWriteCache(cacheType.getWriteCacheFlag());
        return this;
    }

    /**
     * 创建请求连接
     */
    public void prepareConnection() throws Exception {
        if (TextUtils.isEmpty(url)) {
            // An empty or null URL fails with code 1007 before any connection is opened.
            throw new NetworkException(1007, "request url is empty");
        }
        connection = (HttpURLConnection) new URL(url).openConnection();
        // Cookies from the cookie manager are applied first; explicit cookies below are added as
        // an extra Cookie header value rather than replacing them.
        CookieManager.getInstance().applyCookies(connection);

        connection.setDoInput(true);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(true);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("User-Agent", NetUtils2.getUserAgent());

        String method = usePost ? "POST" : "GET";
        connection.setRequestMethod(method);

        //添加请求头
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String value = entry.getValue();
                // Headers with null or empty values are skipped instead of being sent blank.
                if (TextUtils.isEmpty(value)) continue;

                String key = entry.getKey();
                connection.setRequestProperty(key, value);
            }
        }

        //添加cookie
        if (!TextUtils.isEmpty(buildCookieString())) {
            connection.addRequestProperty("Cookie", buildCookieString());
        }

        //referer
        if (!TextUtils.isEmpty(getReferer())) {
            connection.addRequestProperty("Referer", getReferer());
        }
    }

    public UseCacheType getCacheType() {
        return cacheType;
    }

    public abstract boolean runsOnMain();

    public long getSerialNumber() {
        return serialNumber;
    }

    public abstract void onStart();

    public String getUrl() {
        return url;
    }

    public Throwable getError() {
        return error;
    }

    public abstract void execute() throws Exception;

    public void connect() throws Exception {
        connection.connect();
        // getResponseCode blocks until the status line arrives, and the code is cached so later
        // checks do not touch the connection.
        this.responseCode = connection.getResponseCode();
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public boolean isSuccessful() {
        // Only 200 to 299 count as success, so for example 304 or a 3xx that was not followed
        // counts as failure.
        return this.responseCode >= 200 && this.responseCode < 300;
    }

    public void abortConnection() {
        // A local copy is used because cancel() and the finish methods may null the field
        // concurrently.
        HttpURLConnection connection = this.connection;
        if (connection == null) {
            return;
        }
        try {
            connection.disconnect();
        } catch (Throwable e) {
            NetLog.log("httpAbort failed", e.getMessage());
        }
    }

    public abstract void onFailure();

    public abstract void onSuccess();

    public void onDelivered() {
    }

    @Override
    public void run() {
        try {
            start();
            execute();
        } catch (Throwable e) {
            setError(e);
            finishFailure();
            e.printStackTrace();
        }
    }

    public void finishSuccess() {
        // The RUNNING guard lets only the first finish deliver: a second call or a canceled scene
        // does nothing.
        if(status != Status.RUNNING) return;
        status = Status.FINISHED;
        // Only the reference is dropped; the connection is not disconnected here.
        releaseConnection();
        if(runsOnMain()){
            sendMessage(MSG_SUCCESS);
        }else{
            onSuccess();
        }
    }

    public void finishFailure() {
        if(status != Status.RUNNING) return;
        status = Status.FINISHED;
        releaseConnection();
        if(runsOnMain()){
            sendMessage(MSG_FAILURE);
        }else{
            onFailure();
        }
    }

    public void deliverResult() {
        // Uses the same routing as the finish methods but with no status guard, so it can be
        // called after the scene has finished.
        if(runsOnMain()){
            sendMessage(MSG_RETRY);
        }else{
            onDelivered();
        }
    }

    public void cancel() {
        // Only a running scene can be canceled; a pending or finished one is left unchanged.
        if(status != Status.RUNNING) return;
        status = Status.CANCELED;
        abortConnection();
        releaseConnection();
    }

    public boolean isCanceled() {
        return status == Status.CANCELED;
    }

    private void releaseConnection() {
        connection = null;
    }

    /**
     * 设置 请求的cookie值
     */
    public NetSceneBase setCookies(Map<String, String> cookies) {
        this.cookies = cookies;
        return this;
    }

    /**
     * 构建 当前请求的错误模型
     * @param message   原始的错误信息
     * @return 错误模型
     */
    public Throwable buildError(String message) {
        // A stored error takes precedence so callbacks report the real cause; the message, or
        // "unknown" when it is null, is used only when none was stored.
        if (error != null) return error;

        String msg = (message == null ? "unknown" : message);
        NetworkException exception = new NetworkException(1003, msg);
        exception.setRequestUrl(getUrl());
        return exception;
    }

    /**
     * 设置 请求的url地址
     */
    public NetSceneBase setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 设置 请求的方式
     * @param usePost   true: 使用POST请求; false: 使用GET请求
     */
    public NetSceneBase setUsePost(boolean usePost) {
        this.usePost = usePost;
        return this;
    }

    /**
     * 发送一个消息到主线程
     */
    public void sendMessage(int what) {
        // The scene itself is the message object, so the handler receives which scene to act on.
        handler.obtainMessage(what, this).sendToTarget();
    }

    /**
     * 设置 请求的头字段
     */
    public NetSceneBase setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * 设置 referer值
     */
    public NetSceneBase setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    /**
     * 根据map结构 构建参数字符串
     */
    private String buildCookieString() {
        // For cookies {a=1, b=2} this yields "a=1;b=2;", in the map's iteration order; null or
        // empty maps give "" and no header is added.
        StringBuilder cookieStr = new StringBuilder("");
        if (cookies != null && cookies.size() > 0) {
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                cookieStr.append(entry.getKey());
                cookieStr.append("=");
                cookieStr.append(entry.getValue());
                cookieStr.append(";");
            }
        }
        return cookieStr.toString();
    }

    /**
     * 获取 referer值
     */
    private String getReferer() {
        return referer == null ? "" : referer;
    }

    /**
     * 设置 请求的超时时长
     */
    public NetSceneBase setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void start() throws Exception {
        // Resetting to PENDING lets execute() pass its guard, so running a finished scene again
        // performs a new request.
        status = Status.PENDING;
        startTime = System.currentTimeMillis();
        if (runsOnMain()) {
            sendMessage(MSG_START);
        } else {
            onStart();
        }
    }

    public static CallbackHandler getHandler() {
        return handler;
    }

}
