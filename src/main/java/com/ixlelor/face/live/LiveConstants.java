/*
 * Lists the result codes of the face flow under FaceSdkCodes.
 */
package com.ixlelor.face.live;

public interface LiveConstants {
    /**
     * 刷脸流程结果码
     */
    public interface FaceSdkCodes {

        /**
         * Codes run from 90140000 for success to 90140006; LiveFaceHelper.getErrorMessage turns
         * several of them into user-facing text.
         */
        public static final int SUCCESS = 9_0140_000;
        public static final int INVALID_ARGUMENT = 9_0140_001;
        public static final int SYSTEM_ERROR = 9_0140_002;
        public static final int PERMISSION_DENIED = 9_0140_003; // 请允许APP获取相机和存储权限
        public static final int EXCEPTION = 9_0140_004;
        public static final int CAMERA_ERROR = 9_0140_005;
        public static final int SYSTEM_ERROR_EXIT = 9_0140_006; // 系统异常，请退出APP重试
    }
}
