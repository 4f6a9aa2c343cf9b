/*
 * Static reporting facade that forwards tracking, error, event, result and page records to one
 * ReportDelegate set through setDelegate. Without a delegate each call does nothing and logs
 * nothing, unlike NetworkFacade and SecurityFacade, which log an error. Overloads add an optional
 * page name and isSystem flag and pass codeRange through unchanged.
 */
package com.zaltavel.component.baseinterface.report;

import android.content.Context;

public class Report {
    /**
     * Null until setDelegate runs; every method checks it first.
     */
    private static ReportDelegate delegate;

    /**
     * Replaces any earlier delegate, and null disables all reporting.
     */
    public static void setDelegate(ReportDelegate reportDelegate) {
        delegate = reportDelegate;
    }

    public static void startTracking(Context context, String appKey) {
        if (delegate != null) {
            delegate.startTracking(context, appKey);
        }
    }

    /**
     * Here the third argument is named codeRange, but in ReportDelegate it is maxDays; it is
     * passed through as is.
     */
    public static void startTracking(Context context, String appKey, int codeRange) {
        if (delegate != null) {
            delegate.startTracking(context, appKey, codeRange);
        }
    }

    /**
     * observerId and codeRange are not interpreted here; the delegate gives them meaning.
     */
    public static void recordError(int observerId, Throwable throwable, int codeRange) {
        if (delegate != null) {
            delegate.recordError(observerId, throwable, codeRange);
        }
    }

    public static void recordError(int observerId, Throwable throwable, int codeRange, boolean isSystem) {
        if (delegate != null) {
            delegate.recordError(observerId, throwable, codeRange, isSystem);
        }
    }

    /**
     * The page name goes to a delegate parameter named name.
     */
    public static void recordError(int observerId, Throwable throwable, String pageName, int codeRange, boolean isSystem) {
        if (delegate != null) {
            delegate.recordError(observerId, throwable, pageName, codeRange, isSystem);
        }
    }

    public static void recordEvent(int observerId, String eventKey, int codeRange) {
        if (delegate != null) {
            delegate.recordEvent(observerId, eventKey, codeRange);
        }
    }

    public static void recordEvent(int observerId, String eventKey, int codeRange, boolean isSystem) {
        if (delegate != null) {
            delegate.recordEvent(observerId, eventKey, codeRange, isSystem);
        }
    }

    public static void recordEvent(int observerId, String eventKey, String pageName, int codeRange, boolean isSystem) {
        if (delegate != null) {
            delegate.recordEvent(observerId, eventKey, pageName, codeRange, isSystem);
        }
    }

    public static void recordResult(boolean resultBool, int observerId, String eventKey, int codeRange) {
        if (delegate != null) {
            delegate.recordResult(resultBool, observerId, eventKey, codeRange);
        }
    }

    public static void recordResult(boolean resultBool, int observerId, String eventKey, String pageName, int codeRange, boolean isSystem) {
        if (delegate != null) {
            delegate.recordResult(resultBool, observerId, eventKey, pageName, codeRange, isSystem);
        }
    }

    public static void recordPage(String pageName) {
        if (delegate != null) {
            delegate.recordPage(pageName);
        }
    }

    /**
     * Does nothing when no delegate is set.
     */
    public static void flush() {
        if (delegate != null) {
            delegate.flush();
        }
    }
}
