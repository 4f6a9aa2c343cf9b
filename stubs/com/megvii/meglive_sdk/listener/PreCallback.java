package com.megvii.meglive_sdk.listener;

/** Stand-in for the live-face SDK's PreCallback (megvii meglive_sdk; not served). */
public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
