/*
 * Installs, once per process, a default uncaught-exception handler that reports the crash and then
 * passes it to whatever handler was installed before.
 */
package com.ixlelor.apm;

import com.ixlelor.report.ErrorReporter;

/**
 * 未捕获异常监控：记录 SDK 线程的崩溃后交给原处理器
 */
public class ApmMonitor {
    private static volatile boolean started;

    public static synchronized void start() {
        // Together with synchronized, this guard stops a second call from wrapping the handler
        // again.
        if (started) return;
        started = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // The report is sent before forwarding, because the previous handler may end the
                // process.
                ErrorReporter.reportException(90000001, e, 0);
                // With no earlier handler, the crash is only reported and nothing further runs
                // here.
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
