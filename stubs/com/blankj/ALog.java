package com.blankj;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ALog logger (com.blankj:alog, not served): the members the app calls, logging through
 * android.util.Log while the log and console switches are on.
 */
public final class ALog {
    private static final Config CONFIG = new Config();

    private ALog() {
    }

    public static Config init(Context context) {
        return CONFIG;
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, CONFIG.globalTag, join(contents));
    }

    public static void eTag(String tag, Object... contents) {
        log(Log.ERROR, tag, join(contents));
    }

    /**
     * The string is logged as given, while ALog's json pretty-prints it with indentation first.
     */
    public static void json(String json) {
        log(Log.DEBUG, CONFIG.globalTag, json);
    }

    private static String join(Object... contents) {
        StringBuilder builder = new StringBuilder();
        for (Object content : contents) {
            builder.append(content instanceof Throwable ? Log.getStackTraceString((Throwable) content) : String.valueOf(content)).append(' ');
        }
        return builder.toString().trim();
    }

    private static void log(int level, String tag, String message) {
        if (CONFIG.logSwitch && CONFIG.consoleSwitch && level >= CONFIG.consoleFilter) {
            Log.println(level, tag == null ? "ALog" : tag, message);
        }
    }

    /** Log settings; each setter returns the same Config. */
    public static final class Config {
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private String globalTag;
        private int consoleFilter = Log.VERBOSE;

        public Config setLogSwitch(boolean on) { logSwitch = on; return this; }
        public Config setConsoleSwitch(boolean on) { consoleSwitch = on; return this; }
        public Config setGlobalTag(String tag) { globalTag = tag; return this; }
        public Config setConsoleFilter(int level) { consoleFilter = level; return this; }
        /**
         * Head, border, single-tag, file and stack settings are accepted and ignored here. Entries
         * therefore get no border or call-site head, and nothing is written to files, whereas ALog
         * applies all of these settings.
         */
        public Config setLogHeadSwitch(boolean on) { return this; }
        public Config setBorderSwitch(boolean on) { return this; }
        public Config setSingleTagSwitch(boolean on) { return this; }
        public Config setFileFilter(int level) { return this; }
        public Config setStackDeep(int deep) { return this; }
        public Config setStackOffset(int offset) { return this; }
        public Config setSaveDays(int days) { return this; }
    }
}
