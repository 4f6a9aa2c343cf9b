/*
 * Callback for file downloads, with optional start and progress hooks, a cancelable flag that
 * defaults to false, and required completion and error handlers.
 */
package com.zaltavel.component.baseinterface.net;

import java.io.File;

public abstract class RequestCallback {
    public void onStart() {

    }

    public void onProgress(DownloadStatus status) {

    }

    public boolean isCancelable() {
        return false;
    }

    public abstract void onComplete(File file);

    public abstract void onError(NetworkException error);
}
