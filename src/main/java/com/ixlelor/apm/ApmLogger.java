/*
 * Forwards monitoring events to the error reporter, turning the string code and priority into
 * integers and flushing at once when asked.
 */
package com.ixlelor.apm;

import android.content.Context;

import com.ixlelor.report.ErrorReporter;

/**
 * 监控日志：类型 1000 为错误/失败，1001 为成功；错误进入错误上报
 */
public class ApmLogger {
    private static volatile boolean started;

    public static void init(Context context) {
        // Only sets the flag that isStarted reports; the context is not stored.
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void report(String type, String code, Throwable throwable, String page, String priority, boolean uploadImmediately) {
        // The exception variant always reports, whatever the type.
        ErrorReporter.reportException(parse(code), throwable, parse(priority));
        if (uploadImmediately) {
            ErrorReporter.flush();
        }
    }

    public static void report(String type, String code, String event, String page, String priority, boolean uploadImmediately) {
        // Only type "1000" is reported; any other type, including "1001", is dropped.
        if ("1000".equals(type)) {
            // The page is appended after a space, so event "timeout" with page "pay" becomes
            // "timeout pay".
            ErrorReporter.reportError(parse(code), event + (page == null ? "" : " " + page), parse(priority));
            if (uploadImmediately) {
                ErrorReporter.flush();
            }
        }
    }

    /**
     * A null or non-numeric string makes parseInt throw, and the value falls back to 0.
     */
    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
