/*
 * Runs two asynchronous pre-payment steps, anti-fraud setup and a device-fingerprint query, and
 * reports one combined outcome to the listener. Both steps write into a shared PreCheckResult.
 * Success paths call onReady only when both flags have passed, and failure paths call onError at
 * once; tryClaim lets only the first of these calls reach the listener. Failures are logged, but
 * readiness is not.
 */
package com.ixlelor.core;

import android.content.Context;
import android.text.TextUtils;

import com.zaltavel.component.antifraud.core.AntiFraudCallback;
import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.antifraud.finger.DeviceFingerManager;
import com.zaltavel.component.antifraud.finger.FingerQueryCallback;
import com.zaltavel.component.baseinterface.net.NetworkException;
import com.ixlelor.tools.PreferenceHelper;

/**
 * 支付前置检测
 */
public class PayPreChecker {


    public static void initAntiFraud(Context context, final PreCheckListener listener) {
        // Each setter measures its elapsed time from the start recorded here.
        final PreCheckResult result = new PreCheckResult().start();
        // 初始化AntiFraudSdk
        if (!AntiFraudSdk.isHomeLaunched()) {
            AntiFraudSdk.onAppHomeLaunch(0L, false, new AntiFraudCallback() {
                @Override
                public void onFail(Throwable throwable) {
                    // A failure claims the result at once, so a later fingerprint success finds
                    // tryClaim already taken; the listener gets only onError, with an empty
                    // message.
                    result.setAntiResult(false);
                    if (result.tryClaim()) {
                        if (listener != null) {
                            listener.onError("");
                        }
                        result.log();
                    }
                }

                @Override
                public void onSuccess() {
                    result.setAntiResult(true);
                    // Whichever step finishes last with success is the one that triggers onReady.
                    if (result.isPassed()) {
                        if (result.tryClaim()) {
                            if (listener != null) {
                                listener.onReady(result);
                            }
                        }
                    }
                }

                @Override
                public boolean isIntercept() {
                    return false;
                }
            });
        } else if (!AntiFraudSdk.hasSceneConfig()) {
            // The home launch has already run but there is no scene config, so only the config
            // request is retried, with the same handling as the launch branch.
            AntiFraudSdk.retryConfigRequest(new AntiFraudCallback() {
                @Override
                public void onFail(Throwable throwable) {
                    result.setAntiResult(false);
                    if (result.tryClaim()) {
                        if (listener != null) {
                            listener.onError("");
                        }
                        result.log();
                    }
                }

                @Override
                public void onSuccess() {
                    result.setAntiResult(true);
                    if (result.isPassed()) {
                        if (result.tryClaim()) {
                            if (listener != null) {
                                listener.onReady(result);
                            }
                        }
                    }
                }

                @Override
                public boolean isIntercept() {
                    return false;
                }
            });
        } else {
            // Launched and configured: anti-fraud passes synchronously, but isPassed is still
            // false here because the fingerprint query below has not started yet, so readiness
            // comes from its callback.
            result.setAntiResult(true);
            if (result.isPassed()) {
                if (result.tryClaim()) {
                    if (listener != null) {
                        listener.onReady(result);
                    }
                }
            }
        }

        // The fingerprint query starts on every anti-fraud route.
        DeviceFingerManager.queryFinger(context, new FingerQueryCallback() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(String finger) {
                // An empty fingerprint is not saved but still counts as success.
                if (!TextUtils.isEmpty(finger)) {
                    PreferenceHelper.saveFinger(finger);
                }
                result.setFingerResult(true);
                if (result.isPassed()) {
                    if (result.tryClaim()) {
                        if (listener != null) {
                            listener.onReady(result);
                        }
                    }
                }
            }

            @Override
            public void onError(NetworkException e) {
                result.setFingerResult(false);
                if (result.tryClaim()) {
                    if (listener != null) {
                        listener.onError("");
                    }
                    result.log();
                }
            }

            @Override
            public void onStatus(boolean isPermit, int code) {
                // Status reports also save the manager's current fingerprint string; when
                // collection is permitted, no flag is set here and the outcome is left to
                // onSuccess or onError.
                String fingerString = DeviceFingerManager.getFingerString();
                if (!TextUtils.isEmpty(fingerString)) {
                    PreferenceHelper.saveFinger(fingerString);
                }
                if (!isPermit) { // 无需采集时，直接视为指纹获取成功
                    result.setFingerResult(true);
                    if (result.isPassed()) {
                        if (result.tryClaim()) {
                            if (listener != null) {
                                listener.onReady(result);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * For each initAntiFraud call, at most one of these methods is invoked, and only once.
     */
    public interface PreCheckListener {
        void onReady(PreCheckResult initResult);
        void onError(String errorText);
    }
}
