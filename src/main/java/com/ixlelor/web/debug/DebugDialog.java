/*
 * Keeps an in-memory log of JS bridge traffic, recording only while EnvConfig is in debug mode.
 */
package com.ixlelor.web.debug;

import com.ixlelor.base.Logger;
import com.ixlelor.web.base.EnvConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * JS调试工具的日志：调试模式下记录JS桥的调用与结果（最多保留200条）
 */
public class DebugDialog {
    private static final int MAX_LOGS = 200;
    private static final DebugDialog INSTANCE = new DebugDialog();
    private final LinkedList<String> logs = new LinkedList<>();

    public static DebugDialog getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return EnvConfig.isDebug();
    }

    public void log(String tag, String msg) {
        addLog(tag, msg);
    }

    public synchronized void addLog(String tag, String msg) {
        // Checked on every call, so switching debug off stops recording but does not clear older
        // entries.
        if (!isEnabled()) {
            return;
        }
        Logger.log(tag, msg);
        logs.add(tag + ": " + msg);
        if (logs.size() > MAX_LOGS) {
            // Works as a ring: adding the 201st entry drops the oldest, keeping 200.
            logs.removeFirst();
        }
    }

    public synchronized List<String> getLogs() {
        // Returns a copy, so callers can iterate while logging continues.
        return new ArrayList<>(logs);
    }
}
