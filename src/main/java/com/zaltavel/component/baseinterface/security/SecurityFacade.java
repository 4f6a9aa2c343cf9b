/*
 * Static facade for encoding, decoding and signing that delegates each call to one
 * SecurityProvider. Unlike the other facades, it starts with a NativeSecurityProvider instance
 * rather than null, so calls delegate without any setProvider call. setProvider replaces that
 * instance. If the provider is set to null, every method logs an error through Log2, and each
 * returning method returns null.
 */
package com.zaltavel.component.baseinterface.security;

import com.zaltavel.component.baseinterface.log.Log2;
import com.zaltavel.component.jni.NativeSecurityProvider;

public class SecurityFacade {
    /**
     * Initialized at class load, so first use of SecurityFacade also loads NativeSecurityProvider.
     */
    private static SecurityProvider provider = new NativeSecurityProvider();

    /**
     * Replaces the default provider, and passing null makes every method fail soft with a logged
     * error.
     */
    public static void setProvider(SecurityProvider delegate) {
        provider = delegate;
    }

    public static String encodeBehaviorData(String source) {
        if (provider != null) {
            return provider.encodeBehaviorData(source);
        }
        Log2.error("ComponentJNI", "please compile component jni");
        return null;
    }

    public static String encodeFP(String source) {
        if (provider != null) {
            return provider.encodeFP(source);
        }
        Log2.error("ComponentJNI", "please compile component jni");
        return null;
    }

    public static String decodeFP(String source) {
        if (provider != null) {
            return provider.decodeFP(source);
        }
        Log2.error("ComponentJNI", "please compile component jni");
        return null;
    }

    /**
     * The three parts are forwarded in order; the provider defines how they combine.
     */
    public static String getSign(String part1, String part2, String part3) {
        if (provider != null) {
            return provider.getSign(part1, part2, part3);
        }
        Log2.error("ComponentJNI", "please compile component jni");
        return null;
    }

    public static byte[] encodeReportData(byte[] rawData) {
        if (provider != null) {
            return provider.encodeReportData(rawData);
        }
        Log2.error("ComponentJNI", "please compile component jni");
        return null;
    }

    /**
     * Returns nothing, so with no provider only the error log shows that the call did nothing.
     */
    public static void setBehaviorSec(String sec) {
        if (provider != null) {
            provider.setBehaviorSec(sec);
        } else {
            Log2.error("ComponentJNI", "please compile component jni");
        }
    }

    public static byte[] encodeSdkBehaviorData(byte[] dataBytes, String name) {
        if (provider != null) {
            return provider.encodeSdkBehaviorData(dataBytes, name);
        }
        Log2.error("ComponentJNI", "please compile component jni");
        return null;
    }
}
