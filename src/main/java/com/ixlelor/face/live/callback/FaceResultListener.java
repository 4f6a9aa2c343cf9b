package com.ixlelor.face.live.callback;

/**
 * 业务回调接口
 */
public interface FaceResultListener {

    // 成功
    void onSuccess(String mode, String orderNo);


    /**
     * 出错
     * @param mode 刷脸模式，尚未获取到模式时为""
     * @param errorCode 错误码
     * @param errorMessage 错误消息
     */
    void onError(String mode, int errorCode, String errorMessage);


    /**
     * 返回当前模式
     * @param mode 刷脸模式
     */
    void onRecognizeMode(String mode);
}
