/*
 * Backend contract behind Report. It covers starting tracking with an app key, and error, event,
 * result and page records tagged with an observer id and code range, with an optional page name
 * and isSystem flag. Some parameter names differ from Report: the third startTracking argument is
 * maxDays here, and the error page name is called name.
 */
package com.zaltavel.component.baseinterface.report;

import android.content.Context;

public interface ReportDelegate {
    void startTracking(Context context, String appKey);

    void startTracking(Context context, String appKey, int maxDays);

    void recordError(int observerId, Throwable throwable, int codeRange);

    void recordError(int observerId, Throwable throwable, int codeRange, boolean isSystem);

    void recordError(int observerId, Throwable throwable, String name, int codeRange, boolean isSystem);

    void recordEvent(int observerId, String eventKey, int codeRange);

    void recordEvent(int observerId, String eventKey, int codeRange, boolean isSystem);

    void recordEvent(int observerId, String eventKey, String pageName, int codeRange, boolean isSystem);

    void recordResult(boolean resultBool, int observerId, String eventKey, int codeRange);

    void recordResult(boolean resultBool, int observerId, String eventKey, String pageName, int codeRange, boolean isSystem);

    void recordPage(String pageName);

    void flush();
}
