/*
 * Wraps android.util.Log, checking the SDK debug flag on every call so verbose, debug and info
 * output can be switched on and off at runtime, while warn and error always print.
 */
package com.ixlelor.base;

import android.util.Log;

import com.ixlelor.core.FqlPaySDK;

/**
 * SDK日志输出；调试模式下输出 info/verbose，warn 与 error 总是输出
 */
public class Logger {
    public static void verbose(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        if (FqlPaySDK.isDebugMode()) Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (FqlPaySDK.isDebugMode()) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (FqlPaySDK.isDebugMode()) Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        // Alias for info, so it is also silenced outside debug mode.
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void logError(String tag, String msg, Throwable e) {
        // Same output as error with a throwable; exception below behaves identically.
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void exception(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
