/*
 * Base class for requests whose response is a text body, typically JSON. execute() performs the
 * request and, on a non-2xx code or an empty body, retries once; the second attempt throws instead
 * of returning false. The body that is read is stored in responseBody and passed to the subclass's
 * processBody, whose return value decides between finishSuccess and finishFailure. POST requests
 * write getRequestBody() before connecting and always send a JSON Content-Type.
 */
package com.ixlelor.net.core;

import android.text.TextUtils;

import com.ixlelor.net.NetworkException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

/**
 * 返回 任意Json的 网络请求基类
 */
public abstract class JsonNetScene extends NetSceneBase {
    private static final String GZIP_ENCODING = "gzip";

    public String responseBody;

    /**
     * 请求网络，并获取返回Json字符串
     * @param throwOnError  当获取返回Json字符串 发生错误 是否直接抛出
     */
    private boolean doRequest(boolean throwOnError) throws Exception {
        // Each attempt opens a fresh connection, so the retry does not reuse the failed one.
        prepareConnection();
        if (usePost) {
            // The body must be written before connect() reads the response code.
            writeRequestBody();
        }
        connect();

        if (!isSuccessful()) {
            if (throwOnError) {
                String msg = "哎呀，网络貌似出了点状况[" + getResponseCode() + "]";
                // Failure code 1008 carries the HTTP status, for example 500, in both the message
                // and the error response code.
                throw new NetworkException(1008, msg).setErrorResponseCode(getResponseCode());
            }
            return false;
        }

        String body = readResponseBody();
        if (TextUtils.isEmpty(body)) {
            if (throwOnError) {
                throw new NetworkException(1008, "response body is empty");
            }
            return false;
        }
        responseBody = body;
        return true;
    }

    /**
     * 从 HttpURLConnection 连接中读取返回的Json字符串
     */
    private String readResponseBody() throws Exception {
        InputStream input = connection.getInputStream();
        if (GZIP_ENCODING.equals(connection.getContentEncoding())) {
            input = new GZIPInputStream(input);
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
        String line;
        // readLine drops line terminators, so a multi-line body is joined without newlines. This
        // is harmless for JSON whitespace.
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }

        String body = builder.toString();
        reader.close();
        input.close();

        // A leading UTF-8 byte-order mark is removed so the parser sees the first JSON character.
        if (body.startsWith("\uFEFF")) {
            body = body.substring(1);
        }

        return body;
    }

    public abstract boolean processBody(String responseBody, boolean preProcess) throws Exception;

    @Override
    public void execute() throws Exception {
        if (status != Status.PENDING) return;

        fromCache = false;
        responseBody = null;
        status = Status.RUNNING;

        // 第一次请求失败时再请求一次，出错则直接抛出
        if (!doRequest(false)) {
            // The second attempt throws on failure, and run() turns that into finishFailure with
            // the stored error.
            doRequest(true);
        }
        if (processBody(responseBody, false)) {
            finishSuccess();
        } else {
            finishFailure();
        }

    }

    @Override
    public void prepareConnection() throws Exception {
        super.prepareConnection();
        // Needed for POST bodies only.
        connection.setDoOutput(usePost);
        // The Content-Type is set for GET too, even though only POST writes a body.
        connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
    }

    public abstract byte[] getRequestBody() throws Exception;

    public void writeRequestBody() throws Exception {
        OutputStream out = connection.getOutputStream();
        out.write(getRequestBody());
        out.flush();
        out.close();
    }

    public abstract String getApiPath();

}
