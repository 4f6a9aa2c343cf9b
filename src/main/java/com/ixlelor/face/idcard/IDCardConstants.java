/*
 * Collects shared constants for the identity card scan: the auth scheme and version, the Intent
 * extra keys that IDCardLauncher writes and reads, and the numeric error codes.
 */
package com.ixlelor.face.idcard;

public interface IDCardConstants {

    interface AuthConfig {
        /**
         * The version appears both as the string "02" and as the int 2, so a change to one must be
         * matched in the other.
         */
        String AUTH_SCHEME = "Basic";
        String AUTH_VERSION_STRING = "02";
        int AUTH_VERSION = 2;
    }

    interface IntentKeys {
        /**
         * 是否需要竖屏
         */
        String KEY_SCREEN_VERTICAL = "screen_vertical";
        /**
         * 识别结果 IDCardMsg
         */
        String KEY_ID_CARD_MSG     = "id_card_msg";
        /**
         * 订单号
         */
        String KEY_ORDER_ID        = "order_id";
        /**
         * 是否需要传入图片
         */
        String KEY_NEED_JS_IMG     = "need_js_img";
        /**
         * 场景值
         */
        String KEY_OCR_SCENE       = "ocr_scene_int";
        /**
         * 业务类型
         */
        String KEY_BIZ_TYPE        = "biz_type";
        /**
         * 来源标识
         */
        String KEY_SOURCE_ID       = "source_id";

        /**
         * 扩展参数字符串
         */
        String KEY_EXT_PARAMS = "ext_params_str";
    }

    /**
     * CODE_1 to CODE_8 run from 90110001 to 90110008; CODE_UNKNOWN is -1, outside that range, so
     * it cannot collide with them.
     */
    interface ErrorCodes {
        int CODE_UNKNOWN = -1;
        int CODE_1       = 9_0110_001;
        int CODE_2       = 9_0110_002;
        int CODE_3       = 9_0110_003;
        int CODE_4       = 9_0110_004;
        int CODE_5       = 9_0110_005;
        int CODE_6       = 9_0110_006;
        int CODE_7       = 9_0110_007;
        int CODE_8       = 9_0110_008;
    }
}
