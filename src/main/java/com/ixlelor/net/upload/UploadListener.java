/*
 * UploadRequest calls exactly one of these from the task it runs through ThreadUtils.
 */
package com.ixlelor.net.upload;

/**
 * 文件上传回调
 */
public interface UploadListener {
    void onSuccess(String url);

    void onError(Exception e);
}
