package com.megvii.meglive_sdk.listener;

/** Stand-in for the live-face SDK's DetectCallback (megvii meglive_sdk; not served). */
public interface DetectCallback {
    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
