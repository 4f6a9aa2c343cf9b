/*
 * Collects SDK error records and posts them to a server as one JSON batch. The static side builds
 * each record from a code, a short info text, a priority and the strings given to init, and queues
 * it under a lock. flush drains the queue and passes it to a new instance's send through
 * ThreadUtils. Each send makes one HTTP POST, keeps the connection and the caller's code in
 * fields, and reports the outcome to an optional ReportCallback: result 0 in a 2xx JSON reply
 * counts as success, while exceptions and non-2xx replies count as failures.
 */
package com.ixlelor.report;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.GZIPInputStream;

import com.ixlelor.net.CookieManager;
import com.ixlelor.net.core.NetUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReporter {

    private static final String ENCODING_GZIP = "gzip";

    /**
     * onSuccess receives the errorCode given to send; the ssl flag is only passed through to both
     * methods.
     */
    public interface ReportCallback {
        void onSuccess(int errorCode, boolean ssl);

        void onFailure(boolean ssl);
    }

    private ReportCallback callback;
    public HttpURLConnection connection;
    /**
     * Kept so that handleResponse can hand the caller's code back in onSuccess.
     */
    private int resultCode;
    private int statusCode;

    /**
     * Covers the 2xx range, 200 to 299.
     */
    private boolean isSuccessStatus() {
        return statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_MULT_CHOICE;
    }

    private void disconnect() {
        if (connection != null) {
            connection = null;
        }
    }

    /**
     * 发送sdk出现的错误数据给服务端
     */
    public void send(List<String> list, int errorCode, boolean ssl) {

        // A null or empty list sends nothing and calls neither callback.
        if (list == null || list.size() == 0) {
            return;
        }

        resultCode = errorCode;

        JSONObject contentJson = new JSONObject();
        try {
            // list.toString() gives "[a, b]", and record only queues JSON object text, so it
            // parses. Example: two items {"code":1} and {"code":2} become the string [{"code":1},
            // {"code":2}], an array of two objects.
            JSONArray jsonArray = new JSONArray(list.toString());
            contentJson.put("error_message", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(ssl);
            }
            return;
        }

        try {
            // Endpoint comes from NetUtils2.getUrl(1); stored cookies are applied before any
            // header or body is set.
            connection = (HttpURLConnection) new URL(NetUtils2.getUrl(1)).openConnection();
            CookieManager.getInstance().applyTo(connection);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            connection.setRequestProperty("User-Agent", NetUtils2.getUserAgent());
            connection.setRequestMethod("POST");
            writeBody((contentJson.toString()).getBytes());
            connection.connect();

            // Blocks until the server replies or a 15 s timeout fails, which lands in the catch
            // below.
            statusCode = connection.getResponseCode();

            // A 2xx reply with an empty body calls neither onSuccess nor onFailure.
            if (isSuccessStatus()) {
                String response = readResponse();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject json = new JSONObject(response);
                        handleResponse(json, ssl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyFailure(ssl);
                }
            } else {
                notifyFailure(ssl);
            }


        } catch (Throwable e) {
            notifyFailure(ssl);
            e.printStackTrace();
        }


    }

    public void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    /**
     * Unzips the stream when the reply says gzip, joins the lines without their breaks and drops a
     * leading byte-order mark so the text starts at the JSON.
     */
    private String readResponse() throws Exception {
        InputStream stream = connection.getInputStream();
        if (ENCODING_GZIP.equals(connection.getContentEncoding())) {
            stream = new GZIPInputStream(stream);
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }
        String responseString = builder.toString();
        reader.close();
        stream.close();

        if (responseString.startsWith(FEFF)) {
            responseString = responseString.substring(1);
        }
        return responseString;
    }

    private static final String FEFF = "\uFEFF";

    private void writeBody(byte[] data) throws Exception {
        OutputStream stream = connection.getOutputStream();
        stream.write(data);
        stream.flush();
        stream.close();
    }

    /**
     * A missing "result" field reads as 0 through optInt and so counts as success. Example:
     * {"result":0} calls onSuccess(resultCode, ssl), while {"result":3} calls neither callback.
     */
    private void handleResponse(JSONObject response, boolean ssl) {
        disconnect();
        try {
            int result = response.optInt("result");
            if (result == 0 && callback != null) {
                callback.onSuccess(resultCode, ssl);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(ssl);
            }
        }
    }

    public void notifyFailure(boolean ssl) {
        disconnect();
        if (callback != null) {
            callback.onFailure(ssl);
        }
    }

    // 错误收集：reportException/reportError 记入队列，flush 时在后台一次上报
    private static final List<String> pending = new java.util.ArrayList<String>();
    /**
     * These are copied into every record; records made before init carry empty strings.
     */
    private static String sdkVersion = "";
    private static String deviceId = "";
    private static String channel = "";

    public static void init(android.content.Context context, String version, String device, String channelId) {
        sdkVersion = version;
        deviceId = device;
        channel = channelId;
    }

    public static void report(int code, Throwable throwable, int priority) {
        reportException(code, throwable, priority);
    }

    /**
     * The info text is the top stack frame's summary plus a space and the throwable's toString();
     * a null throwable gives an empty info.
     */
    public static void reportException(int code, Throwable throwable, int priority) {
        record(code, new ThrowableInfo(throwable).describe() + (throwable == null ? "" : " " + throwable), priority);
    }

    public static void reportError(int code, String message, int priority) {
        record(code, new MessageInfo(message).describe(), priority);
    }

    /**
     * If building the JSON fails, the record is dropped silently.
     */
    private static void record(int code, String info, int priority) {
        try {
            JSONObject item = new JSONObject();
            item.put("code", code);
            item.put("info", info);
            item.put("priority", priority);
            item.put("sdk_version", sdkVersion);
            item.put("device_id", deviceId);
            item.put("channel", channel);
            // Locked because reports can arrive from any thread while flush drains the list.
            synchronized (pending) {
                pending.add(item.toString());
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Returns a copy, so callers can read it without holding the lock.
     */
    public static List<String> pendingReports() {
        synchronized (pending) {
            return new java.util.ArrayList<String>(pending);
        }
    }

    /**
     * Copies and clears the queue under the lock, so reports made during the upload wait for the
     * next flush; a failed upload does not put the batch back.
     */
    public static void flush() {
        final List<String> list;
        synchronized (pending) {
            if (pending.isEmpty()) return;
            list = new java.util.ArrayList<String>(pending);
            pending.clear();
        }
        com.ixlelor.tools.ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The batch size is passed in as send's errorCode.
                new ErrorReporter().send(list, list.size(), false);
            }
        });
    }
}
