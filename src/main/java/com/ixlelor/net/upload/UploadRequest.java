/*
 * Posts one file's raw bytes to the upload endpoint on the NetUtils2 open index host, with
 * category and suffix as query parameters, and reads the file URL from the JSON reply. The request
 * is set up through chained setters. start then runs upload through ThreadUtils and reports either
 * the URL or the exception to the listener.
 */
package com.ixlelor.net.upload;

import com.ixlelor.net.NetworkException;
import com.ixlelor.net.core.NetUtils2;
import com.ixlelor.tools.ThreadUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 上传单个文件到文件服务，成功时返回文件地址
 */
public class UploadRequest {
    /**
     * Must be set before start; a null file makes FileInputStream throw, and that exception
     * reaches onError.
     */
    private File file;
    private String category = "";
    private String suffix = "";
    private UploadListener listener;

    public UploadRequest setFile(File file) {
        this.file = file;
        return this;
    }

    public UploadRequest setCategory(String category) {
        this.category = category;
        return this;
    }

    public UploadRequest setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public UploadRequest setListener(UploadListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Every failure, whether HTTP, JSON or file, goes to onError rather than escaping
                // the worker thread; with no listener, the outcome is dropped.
                try {
                    String url = upload();
                    if (listener != null) {
                        listener.onSuccess(url);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
            }
        });
    }

    private String upload() throws Exception {
        String address = NetUtils2.getUrl(NetUtils2.INDEX_OPEN_FM) + "upload/file.json?category="
                + URLEncoder.encode(category, "UTF-8") + "&suffix=" + URLEncoder.encode(suffix, "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            // Closing the output stream ends the body before the response code is read.
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buf = new byte[8192];
                // read returns -1 at end of file, which ends the copy; 8 KB chunks keep memory
                // flat for large files.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            // Any status other than 200, including other 2xx codes, fails with code 1002 and the
            // HTTP status attached.
            if (conn.getResponseCode() != 200) {
                throw new NetworkException(1002, "upload failed").setErrorResponseCode(conn.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            // A missing result reads as -1 and fails like any other non-zero value.
            if (json.optInt("result", -1) != 0) {
                throw new NetworkException(json.optInt("result", -1), json.optString("res_info"));
            }
            // Throws if data or url is missing from the reply.
            return json.getJSONObject("data").getString("url");
        } finally {
            // Runs on every path, so the connection is released even after a failure.
            conn.disconnect();
        }
    }
}
