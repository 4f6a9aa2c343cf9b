/*
 * Callback that receives the outcome of a face recognition run, once on success and once on
 * failure.
 */
package com.ixlelor.core;

/**
 * 人脸识别回调
 */
public interface FaceCallback {

    void onSuccess(FaceResult faceResult);

    void onFail(FaceResult faceResult);
}
