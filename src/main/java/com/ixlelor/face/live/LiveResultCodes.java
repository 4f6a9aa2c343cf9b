/*
 * Defines the codes of the liveness step under LiveErrorCodes; since the class implements
 * LiveConstants, FaceSdkCodes can also be reached through it.
 */
package com.ixlelor.face.live;

public class LiveResultCodes implements LiveConstants {
    /**
     * Each name matches one SDK error string in LiveFaceDetector.mapErrorCode, running from
     * 90141000 for BIZ_TOKEN_DENIED to 90141014.
     */
    public interface LiveErrorCodes {
        public static final int BIZ_TOKEN_DENIED        = 9_0141_000;
        public static final int ILLEGAL_PARAMETER       = 9_0141_001; // 接口调用失败，请重新尝试
        public static final int AUTHENTICATION_FAIL     = 9_0141_002;
        public static final int MOBILE_PHONE_NOT_SUPPORT = 9_0141_003; // 当前手机型号不支持刷脸，请更换手机尝试
        public static final int REQUEST_FREQUENTLY      = 9_0141_004; // 系统异常，请稍后重试
        public static final int INVALID_BUNDLE_ID       = 9_0141_005; // 系统异常，请退出APP重试
        public static final int NETWORK_ERROR           = 9_0141_006; // 网络异常，请检查是否已连接互联网
        public static final int USER_CANCEL             = 9_0141_007; // 你已取消刷脸
        public static final int NO_CAMERA_PERMISSION    = 9_0141_008; // 请允许APP获取相机权限
        public static final int DEVICE_NOT_SUPPORT      = 9_0141_009; // 无法启动相机，请确认摄像头功能完好
        public static final int FACE_INIT_FAIL          = 9_0141_010; // 无法启动人脸识别，请稍后重试
        public static final int NO_WRITE_STORAGE_PERMISSION = 9_0141_011; // 请允许APP获取存储权限
        public static final int LIVENESS_FAILURE    = 9_0141_012; // 活体检测失败，请重试
        public static final int GO_TO_BACKGROUND    = 9_0141_013; // 活体检测失败，请重试
        public static final int LIVENESS_TIME_OUT   = 9_0141_014; // 刷脸超时，请重试
        /**
         * 90141015 is returned for empty or unrecognised SDK errors, and getErrorMessage maps it
         * to the generic retry-later text.
         */
        public static final int UNKNOWN_ERROR       = 9_0141_015; // 系统异常，请稍后重试
    }
}
