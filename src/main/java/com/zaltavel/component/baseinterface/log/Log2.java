/*
 * Routes static logging calls to one pluggable Logger kept in a static field, so any code can log
 * without holding a logger reference. Until setLogger is called with a non-null instance, every
 * method here does nothing and getLogFilePath returns null. Each method checks the field and
 * forwards its arguments unchanged. Formatting, level filtering, uploading and storage are all
 * left to the installed Logger.
 */
package com.zaltavel.component.baseinterface.log;

import android.content.Context;

public class Log2 {
    /**
     * Shared by every static method below; null turns them all into no-ops.
     */
    private static Logger logger;

    /**
     * Installs or replaces the backend, and passing null switches logging off again. Calls made
     * before this runs are dropped, not buffered.
     */
    public static void setLogger(Logger log) {
        logger = log;
    }

    public static void debug(String tag, String format) {
        if (logger != null)
            logger.debug(tag, format);
    }

    public static void info(String tag, String format) {
        if (logger != null)
            logger.info(tag, format);
    }

    public static void warn(String tag, String format) {
        if (logger != null)
            logger.warn(tag, format);
    }

    public static void error(String tag, String format) {
        if (logger != null) {
            logger.error(tag, format);
        }
    }

    public static void wtf(String tag, String format) {
        if (logger != null) {
            logger.wtf(tag, format);
        }
    }

    /**
     * Passes the Context, numeric level, data and feedback text straight to the backend; with no
     * logger nothing is uploaded.
     */
    public static void upload(Context context, int levelValue, String data, String feedbackMsg) {
        if (logger != null) {
            logger.upload(context, levelValue, data, feedbackMsg);
        }
    }

    /**
     * The Object... overloads hand the format and arguments to the backend, which does any
     * substitution; this class never formats text itself.
     */
    public static void verbose(String tag, String format, Object... args) {
        if (logger != null) {
            logger.verbose(tag, format, args);
        }
    }

    public static void debug(String tag, String format, Object... args) {
        if (logger != null) {
            logger.debug(tag, format, args);
        }
    }

    public static void info(String tag, String format, Object... args) {
        if (logger != null)
            logger.info(tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        if (logger != null)
            logger.warn(tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        if (logger != null)
            logger.error(tag, format, args);
    }

    public static void wtf(String tag, String format, Object... args) {
        if (logger != null)
            logger.wtf(tag, format, args);
    }

    /**
     * Level filtering lives in the backend, and the value is not remembered here, so calling this
     * before setLogger has no effect.
     */
    public static void setLevel(int level) {
        if (logger != null)
            logger.setLevel(level);
    }

    /**
     * Java resolves a call with exactly one Throwable as its third argument to this overload
     * rather than the varargs one, because overloads without varargs are tried first.
     */
    public static void debug(String tag, String format, Throwable e) {
        if (logger != null)
            logger.debug(tag, format, e);
    }

    public static void info(String tag, String format, Throwable e) {
        if (logger != null)
            logger.info(tag, format, e);
    }

    public static void warn(String tag, String format, Throwable e) {
        if (logger != null)
            logger.warn(tag, format, e);
    }

    public static void error(String tag, String format, Throwable e) {
        if (logger != null)
            logger.error(tag, format, e);
    }


    public static void wtf(String tag, String format, Throwable e) {
        if (logger != null)
            logger.wtf(tag, format, e);
    }

    public static void verbose(String tag, String format) {
        if (logger != null)
            logger.verbose(tag, format);
    }

    /**
     * The tag-less variants leave the choice of tag to the backend.
     */
    public static void debug(String format) {
        if (logger != null)
            logger.debug(format);
    }

    public static void info(String format) {
        if (logger != null)
            logger.info(format);
    }

    public static void warn(String format) {
        if (logger != null)
            logger.warn(format);
    }

    public static void verbose(String tag, String format, Throwable e) {
        if (logger != null)
            logger.verbose(tag, format, e);
    }

    /**
     * Does nothing until a logger is installed; what is cleared is up to the backend.
     */
    public static void clear() {
        if (logger != null) {
            logger.clear();
        }
    }

    /**
     * Returns null when no logger is installed, so callers must handle a missing path.
     */
    public static String getLogFilePath() {
        if (logger != null) {
            return logger.getLogFilePath();
        }
        return null;
    }

    public static void verbose(String format) {
        if (logger != null) {
            logger.verbose(format);
        }
    }

    /**
     * Hands the raw stack frames to the backend to render under the given tag.
     */
    public static void printStackTrace(String tag, StackTraceElement[] trace){
        if (logger != null) {
            logger.printStackTrace(tag,trace);
        }
    }

    /**
     * Does nothing until a logger is installed; the backend defines what flushing means.
     */
    public static void flush() {
        if (logger != null) {
            logger.flush();
        }
    }

}
