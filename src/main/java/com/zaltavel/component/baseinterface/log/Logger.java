/*
 * Contract for the logging backend that Log2 forwards to. For each level it offers plain, varargs
 * and Throwable-carrying variants, plus level control, upload, stack-trace printing, flushing,
 * clearing and a log file path. Implementations decide how a format string and its arguments
 * combine.
 */
package com.zaltavel.component.baseinterface.log;

import android.content.Context;

public interface Logger {

    /**
     * Receives the int that Log2.setLevel passes through; the implementation defines its scale.
     */
    void setLevel(int level);

    void debug(String tag, String format);

    void info(String tag, String format);

    void warn(String tag, String format);

    void error(String tag, String format);

    void wtf(String tag, String format);

    void debug(String tag, String format, Throwable e);

    void info(String tag, String format, Throwable e);

    void warn(String tag, String format, Throwable e);

    void error(String tag, String format, Throwable e);

    void wtf(String tag, String format, Throwable e);

    void verbose(String tag, String format);

    void upload(Context context, int levelValue, String data, String feedbackMsg);

    void debug(String tag, String format, Object... args);

    void info(String tag, String format, Object... args);

    void warn(String tag, String format, Object... args);

    void error(String tag, String format, Object... args);

    void wtf(String tag, String format, Object... args);

    void verbose(String tag, String format, Object... args);

    void verbose(String tag, String format, Throwable e);

    /**
     * Log2.getLogFilePath returns this value directly to its callers.
     */
    java.lang.String getLogFilePath();

    void debug(String format);

    void info(String format);

    void warn(String format);

    void verbose(String format);

    void printStackTrace(String tag, StackTraceElement[] trace);

    void flush();

    void clear();
}
