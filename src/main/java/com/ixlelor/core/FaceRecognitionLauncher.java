/*
 * Starts face verification for a caller: verify checks SDK initialization, the context, the
 * parameters and camera/storage permission in that order, and stops at the first failure with an
 * error code. It then runs the payment pre-check and starts live detection through startLiveCheck
 * only once the pre-check reports ready. Results and failures reach the caller's FaceCallback on
 * the main thread, and a null callback receives nothing.
 */
package com.ixlelor.core;

import android.content.Context;

import com.ixlelor.face.live.FaceRecognizeManager;
import com.ixlelor.face.live.LiveFaceHelper;
import com.ixlelor.face.live.callback.FaceResultListener;
import com.ixlelor.tools.PermissionUtils;

/**
 * 人脸识别信息收集实现
 */
public class FaceRecognitionLauncher {
    /**
     * 开启人脸识别信息收集,public接口
     * 注：
     * 1、内部使用传入context的applicationContext
     */
    public static void verify(final Context context, final FaceParams params, final FaceCallback callback) {
        // 检查是否已初始化
        if (!FqlPaySDK.isInitialized()) {
            dispatchFailure(callback, 90140000, "");
            return;
        }
        // 检查输入参数
        if(context == null){
            // The null check must come before getApplicationContext below; a null context and
            // invalid params share one error code.
            dispatchFailure(callback, 90140001, "");
            return;
        }
        final Context appContext = context.getApplicationContext();
        // 检查参数有效性
        if(params == null || !params.isValid()) {
            dispatchFailure(callback, 90140001, "");
            return;
        }
        // 检查权限
        if(!PermissionUtils.hasCameraAndStoragePermissions(appContext)) {
            dispatchFailure(callback, 90140003, "");
            return;
        }
        // 参数正确且权限验证通过，完成前置检测后启动人脸识别相关流程
        PayPreChecker.initAntiFraud(appContext, new PayPreChecker.PreCheckListener() {
            @Override
            public void onReady(PreCheckResult initResult) {
                startLiveCheck(appContext, params, callback);
            }

            @Override
            public void onError(String errorText) {
                // A pre-check failure reuses the error code of the uninitialized-SDK case.
                reportFailure(callback, 90140000, errorText);
            }
        });

    }

    /**
     * 启动人脸识别相关检测
     */
    public static void startLiveCheck(final Context context, final FaceParams params, final FaceCallback callback) {
        LiveFaceHelper.uploadFaceVideo();
        // A new manager is created on each call and is held only by this local variable.
        FaceRecognizeManager mRecognizeManager = new FaceRecognizeManager();
        mRecognizeManager.startRecognizeByParams(context, params, new FaceResultListener() {
            @Override
            public void onRecognizeMode(String message) {

            }

            @Override
            public void onSuccess(final String type, final String data) {
                // 在主线程回调结果
                FqlPaySDK.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Client and open ids are copied from the request params, while type and
                        // data come from the recognizer.
                        if (null != callback) {
                            FaceResult faceResult = new FaceResult(data);
                            faceResult.setVerifyType(type);
                            faceResult.setClientId(params.getClientId());
                            faceResult.setOpenId(params.getOpenId());
                            callback.onSuccess(faceResult);
                        }
                    }
                });
            }

            @Override
            public void onError(String type, int errorcode, String errorMsg) {
                // Recognizer errors keep their own code and message, and the type argument is
                // dropped.
                reportFailure(callback, errorcode, errorMsg);
            }
        });
    }

    public static void reportFailure(FaceCallback callback, int errorcode, String errorMessage) {
        dispatchFailure(callback, errorcode, errorMessage);
    }

    /**
     * The runnable is posted first and checks the callback inside it, so a null callback becomes a
     * no-op on the main thread.
     */
    private static void dispatchFailure(final FaceCallback callback, final int errorcode, final String errorMessage) {
        FqlPaySDK.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFail(new FaceResult(errorcode, errorMessage));
                }
            }
        });
    }

}
