package com.zaltavel.component.jni;

import com.zaltavel.component.baseinterface.security.SecurityProvider;

/**
 * Stand-in for the anti-fraud SDK's native (JNI) security library, which the host lacks: plain
 * pass-through, no encoding; the sign is a plain join of its parts.
 */
public class NativeSecurityProvider implements SecurityProvider {
    @Override
    public String encodeBehaviorData(String behaviorData) {
        return behaviorData;
    }

    @Override
    public String getSign(String part1, String part2, String part3) {
        return part1 + "|" + part2 + "|" + part3;
    }

    @Override
    public String encodeFP(String orginFp) {
        return orginFp;
    }

    @Override
    public String decodeFP(String encodedFp) {
        return encodedFp;
    }

    @Override
    public byte[] encodeReportData(byte[] reportData) {
        return reportData;
    }

    @Override
    public void setBehaviorSec(String sec) {
    }

    @Override
    public byte[] encodeSdkBehaviorData(byte[] content, String key) {
        return content;
    }
}
