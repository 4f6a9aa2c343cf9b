/*
 * Implements ReportDelegate by forwarding errors, results and events to ApmLogger.report, with the
 * numeric fields turned into strings. Both shorter recordError overloads pass null for the name
 * and funnel into the five-argument one. Every recordEvent overload goes through recordResult with
 * isSuccess false, so events go out under the same "1000" code as errors and failed results.
 * startTracking, recordPage and flush do nothing.
 */
package com.ixlelor.netadapter;

import android.content.Context;

import com.ixlelor.apm.ApmLogger;
import com.zaltavel.component.baseinterface.report.ReportDelegate;

public class AppLogAdapter implements ReportDelegate {

    @Override
    public void recordError(int observerId, Throwable throwable, int priority) {
        recordError(observerId, throwable, null, priority, false);
    }

    @Override
    public void recordError(int observerId, Throwable throwable, int priority, boolean printStackTrace) {
        // The printStackTrace flag is passed on as the uploadImmediately argument.
        recordError(observerId, throwable, null, priority, printStackTrace);
    }

    @Override
    public void recordError(int observerId, Throwable throwable, String name, int eventPriority, boolean uploadImmediately) {
        // String concatenation turns observerId and eventPriority into strings.
        ApmLogger.report("1000", observerId + "", throwable, name, eventPriority + "",uploadImmediately);
    }

    @Override
    public void recordResult(boolean isSuccess, int observerId, String eventKey, String pageName, int eventPriority, boolean uploadImmediately) {
        // Successful results go out under "1001"; all other results go out under "1000".
        if (isSuccess) {
            ApmLogger.report("1001", observerId + "", eventKey, pageName, eventPriority + "",uploadImmediately);
        } else {
            ApmLogger.report("1000", observerId + "", eventKey, pageName, eventPriority + "",uploadImmediately);
        }
    }


    @Override
    public void recordResult(boolean isSuccess, int observerId, String eventKey, int eventPriority) {
        recordResult(isSuccess, observerId, eventKey, null, eventPriority, false);
    }

    @Override
    public void startTracking(Context context, String appKey) {

    }

    @Override
    public void startTracking(Context context, String appKey, int maxDays) {

    }

    @Override
    public void recordPage(String pageName) {

    }

    /**
     * This overload passes a null page name and uploadImmediately false.
     */
    @Override
    public void recordEvent(int observerId, String eventKey, int eventPriority) {
        recordResult(false, observerId, eventKey, null, eventPriority, false);
    }

    @Override
    public void recordEvent(int observerId, String eventKey, int eventPriority, boolean uploadImmediately) {
        recordResult(false, observerId, eventKey, null, eventPriority, uploadImmediately);
    }

    @Override
    public void recordEvent(int observerId, String eventKey, String pageName, int eventPriority, boolean uploadImmediately) {
        recordResult(false, observerId, eventKey, pageName, eventPriority, uploadImmediately);
    }

    @Override
    public void flush() {

    }
}
