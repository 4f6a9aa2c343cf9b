package com.ixlelor.netadapter;

import android.content.Context;

import com.ixlelor.apm.ApmLogger;
import com.zaltavel.component.baseinterface.report.ReportDelegate;

/**
 * Forwards reports to ApmLogger with numbers as strings. Type "1000" means error or failure,
 * "1001" means success.
 */
public class AppLogAdapter implements ReportDelegate {

    @Override
    public void recordError(int i, Throwable throwable, int priority) {
        // Defaults: no message and no immediate upload.
        recordError(i, throwable, null, priority, false);
    }

    @Override
    public void recordError(int i, Throwable throwable, int priority, boolean printStackTrace) {
        // The printStackTrace flag is passed on in the uploadImmediately position.
        recordError(i, throwable, null, priority, printStackTrace);
    }

    @Override
    public void recordError(int i, Throwable throwable, String s, int eventPriority, boolean uploadImmediately) {
        ApmLogger.report("1000", i + "", throwable, s, eventPriority + "",uploadImmediately);
    }

    @Override
    public void recordResult(boolean isSuccess, int i, String s, String s1, int eventPriority, boolean uploadImmediately) {
        if (isSuccess) {
            ApmLogger.report("1001", i + "", s, s1, eventPriority + "",uploadImmediately);
        } else {
            ApmLogger.report("1000", i + "", s, s1, eventPriority + "",uploadImmediately);
        }
    }


    @Override
    public void recordResult(boolean isSuccess, int i, String s, int eventPriority) {
        recordResult(isSuccess, i, s, null, eventPriority, false);
    }

    /**
     * Tracking, page recording and flush do nothing.
     */
    @Override
    public void startTracking(Context context, String s) {

    }

    @Override
    public void startTracking(Context context, String s, int i) {

    }

    @Override
    public void recordPage(String s) {

    }

    @Override
    public void recordEvent(int i, String s, int eventPriority) {
        // Events are reported as failed results, type "1000".
        recordResult(false, i, s, null, eventPriority, false);
    }

    @Override
    public void recordEvent(int i, String s, int eventPriority, boolean uploadImmediately) {
        recordResult(false, i, s, null, eventPriority, uploadImmediately);
    }

    @Override
    public void recordEvent(int i, String s, String s1, int eventPriority, boolean uploadImmediately) {
        recordResult(false, i, s, s1, eventPriority, uploadImmediately);
    }

    @Override
    public void flush() {

    }
}
