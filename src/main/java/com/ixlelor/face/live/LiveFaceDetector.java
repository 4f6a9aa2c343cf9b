/*
 * Runs the liveness check and hands its result to a DataPrepareCallback. prepare checks its
 * arguments, then on a ThreadUtils task calls the SDK's preDetect with the item's biz token and,
 * if that returns 1000, startDetect. Success passes the detect data to onDataReady; any other
 * result code is mapped through mapErrorCode to a result code from LiveResultCodes and a message
 * for onError. The public static helpers just forward to the private instance methods, which skip
 * delivery when the callback is null.
 */
package com.ixlelor.face.live;

import android.content.Context;
import android.text.TextUtils;

import com.ixlelor.face.live.callback.DataPrepareCallback;
import com.ixlelor.face.live.source.FaceDataSource;
import com.ixlelor.tools.ThreadUtils;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc: 刷脸数据提供者，收集刷脸数据，并提交给开发者
 */

public class LiveFaceDetector implements FaceDataSource {
    @Override
    public List<String> getSupportedVerifyTypes() {
        // A new two-item list is built on every call, so callers may change it without affecting
        // later calls.
        List<String> types = new ArrayList<>(2);
        types.add("face");
        types.add("STILL");
        return types;
    }

    /**
     * 提供所需的数据
     */
    @Override
    public void prepare(final Context context, final FaceRecognizeItem item, final DataPrepareCallback callback) {
        // Argument errors are reported at once on the calling thread, before any background work
        // starts.
        if (context == null) {
            deliverError(LiveConstants.FaceSdkCodes.INVALID_ARGUMENT, "context为空", callback);
            return;
        }
        if (item == null) {
            deliverError(LiveConstants.FaceSdkCodes.INVALID_ARGUMENT, "item为空", callback);
            return;
        }

        // The SDK calls that follow run inside this task, not on the calling thread.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>(1);

                //照片质量优化参数
                params.put("advanced_option", "a780006ed6bf618e956e97b5e5d4396e");
                final MegLiveManager instance = MegLiveManager.getInstance();
                // The HashMap passed here holds a single fixed "advanced_option" entry; the biz
                // token comes from the item.
                instance.preDetect(context.getApplicationContext(), item.faceBizToken, null, "https://api.megvii.com", params, new PreCallback() {

                    @Override
                    public void onPreStart() {

                    }

                    @Override
                    public void onPreFinish(String token, int resultCode, String resultMessage) {
                        // Only 1000 counts as a successful pre-detect; any other code is mapped
                        // and reported without starting detection.
                        if (resultCode == 1000) {
                            // The detection type is set on the shared SDK instance right before
                            // startDetect, so it applies to this run.
                            instance.setVerticalDetectionType(0);
                            instance.startDetect(new DetectCallback() {
                                @Override
                                public void onDetectFinish(String transactionId, int resultCode, String resultMessage, String data) {
                                    // The detect step also uses 1000 for success and then delivers
                                    // its data string; any other code goes through the same
                                    // mapping as a pre-detect failure.
                                    if (resultCode == 1000) {
                                        notifySuccess(LiveFaceDetector.this, data, callback);
                                    } else {
                                        ErrorInfo error = lookupError(LiveFaceDetector.this, resultCode, resultMessage);
                                        notifyError(LiveFaceDetector.this, error.code, error.message, callback);
                                    }

                                }
                            });
                        } else {
                            ErrorInfo error = lookupError(LiveFaceDetector.this, resultCode, resultMessage);
                            notifyError(LiveFaceDetector.this, error.code, error.message, callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps through the given detector's private mapErrorCode; the result is an inner-class
     * ErrorInfo tied to that detector.
     */
    public static ErrorInfo lookupError(LiveFaceDetector mLiveFaceDetector, int code, String faceErrorCode) {
        return mLiveFaceDetector.mapErrorCode(code, faceErrorCode);
    }

    public static void notifyError(LiveFaceDetector mLiveFaceDetector, int errorCode, String extMessage, DataPrepareCallback callback) {
        mLiveFaceDetector.deliverError(errorCode, extMessage, callback);
    }

    public static void notifySuccess(LiveFaceDetector mLiveFaceDetector, String resultData, DataPrepareCallback callback) {
        mLiveFaceDetector.deliverSuccess(resultData, callback);
    }
    /**
     * 将 SDK 返回的错误信息转换为结果码和提示文案
     */
    private ErrorInfo mapErrorCode(int code, String errorMessage) {
        // TextUtils.isEmpty is true for both null and "", so such a case becomes UNKNOWN_ERROR
        // with the code in brackets, e.g. code 4200 and a null message give "[4200] null".
        if (TextUtils.isEmpty(errorMessage)) {
            return new ErrorInfo(LiveResultCodes.LiveErrorCodes.UNKNOWN_ERROR, "[" + code + "] " + errorMessage);
        }
        // Strings are matched exactly and case-sensitively; each known SDK error name maps to its
        // LiveErrorCodes value and a fixed user message.
        switch (errorMessage) {
            case "BIZ_TOKEN_DENIED":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.BIZ_TOKEN_DENIED, "接口调用失败，请重新尝试");
            case "ILLEGAL_PARAMETER":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.ILLEGAL_PARAMETER, "接口调用失败，请重新尝试"); // 接口调用失败，请重新尝试
            case "AUTHENTICATION_FAIL":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.AUTHENTICATION_FAIL, "接口调用失败，请重新尝试");
            case "MOBILE_PHONE_NOT_SUPPORT":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.MOBILE_PHONE_NOT_SUPPORT, "当前手机型号不支持刷脸，请更换手机尝试"); //"当前手机型号不支持刷脸，请更换手机尝试
            case "REQUEST_FREQUENTLY":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.REQUEST_FREQUENTLY, "系统异常，请稍后重试"); // 系统异常，请稍后重试
            case "INVALID_BUNDLE_ID":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.INVALID_BUNDLE_ID, "系统异常，请退出APP重试"); // 系统异常，请退出APP重试
            case "NETWORK_ERROR":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.NETWORK_ERROR, "网络异常，请检查是否已连接互联网"); // 网络异常，请检查是否已连接互联网
            case "USER_CANCEL":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.USER_CANCEL, "你已取消刷脸"); // 你已取消刷脸
            case "NO_CAMERA_PERMISSION":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.NO_CAMERA_PERMISSION, "请允许APP获取相机权限"); // 请允许APP获取相机权限
            case "DEVICE_NOT_SUPPORT":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.DEVICE_NOT_SUPPORT, "无法启动相机，请确认摄像头功能完好"); // 无法启动相机，请确认摄像头功能完好
            case "FACE_INIT_FAIL":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.FACE_INIT_FAIL, "无法启动人脸识别，请稍后重试"); // 无法启动人脸识别，请稍后重试
            case "NO_WRITE_EXTERNAL_STORAGE_PERMISSION":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.NO_WRITE_STORAGE_PERMISSION, "请允许APP获取存储权限"); // 请允许APP获取存储权限
            case "LIVENESS_FAILURE":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.LIVENESS_FAILURE, "活体检测失败，请重试"); //"活体检测失败，请重试
            case "GO_TO_BACKGROUND":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.GO_TO_BACKGROUND, "活体检测失败，请重试"); //"活体检测失败，请重试
            case "LIVENESS_TIME_OUT":
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.LIVENESS_TIME_OUT, "刷脸超时，请重试"); //刷脸超时，请重试
            default:
                // Any other name keeps the raw text behind the code, e.g. code 3000 and "FOO" give
                // UNKNOWN_ERROR with "[3000] FOO".
                return new ErrorInfo(LiveResultCodes.LiveErrorCodes.UNKNOWN_ERROR, "[" + code + "] " + errorMessage);
        }
    }

    private void deliverError(int code, String message, DataPrepareCallback callback) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    private void deliverSuccess(String data, DataPrepareCallback callback) {
        if (callback != null) {
            // The second argument to onDataReady is always null here; only the data string is
            // passed on.
            callback.onDataReady(data, null);
        }
    }


    /**
     * An inner, non-static class, so each instance belongs to the LiveFaceDetector that created
     * it.
     */
    public class ErrorInfo {
        public int     code;
        public String message;

        public ErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
