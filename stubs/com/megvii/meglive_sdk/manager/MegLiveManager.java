package com.megvii.meglive_sdk.manager;

import android.content.Context;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

import java.util.HashMap;

/**
 * Stand-in for the live-face SDK's MegLiveManager (megvii meglive_sdk; not served): a device that lets the code
 * run. preDetect accepts any non-empty biz token (code 1000) and refuses an empty one (BIZ_TOKEN_DENIED); startDetect
 * answers 1000 with a liveness payload made from the prepared token. No camera and no vendor server are used.
 */
public class MegLiveManager {
    private static final MegLiveManager INSTANCE = new MegLiveManager();
    private String token;
    private int verticalDetectionType;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String bizToken, String language, String host, HashMap<String, Object> params, PreCallback callback) {
        callback.onPreStart();
        if (bizToken == null || bizToken.isEmpty()) {
            token = null;
            callback.onPreFinish(bizToken, 1001, "BIZ_TOKEN_DENIED");
            return;
        }
        token = bizToken;
        callback.onPreFinish(bizToken, 1000, "SUCCESS");
    }

    public void setVerticalDetectionType(int type) {
        verticalDetectionType = type;
    }

    public void startDetect(DetectCallback callback) {
        if (token == null) {
            callback.onDetectFinish(null, 1001, "ILLEGAL_PARAMETER", null);
            return;
        }
        callback.onDetectFinish(token, 1000, "SUCCESS", "{\"biz_token\":\"" + token + "\",\"liveness\":\"PASS\",\"vertical\":" + verticalDetectionType + "}");
    }
}
