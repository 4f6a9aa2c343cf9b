/*
 * Summarises a throwable by its top stack frame; null or a frameless trace gives an empty string.
 */
package com.ixlelor.report;

public class ThrowableInfo implements ErrorInfo {

    public Throwable throwable;

    public ThrowableInfo(Throwable exception) {
        this.throwable = exception;
    }

    @Override
    public String describe() {
        if (throwable == null) {
            return "";
        }

        StackTraceElement[] traces = throwable.getStackTrace();

        if (traces == null || traces.length == 0) {
            return "";
        } else {
            StackTraceElement trace = traces[0];

            return trace.getLineNumber() + trace.getClassName() + trace.getMethodName();
        }
    }
}
