/*
 * Base class for actions a page triggers through a JsContext. Each action holds the controller,
 * the host Activity taken from the controller's context at construction, its raw args and a type
 * code. Subclasses implement execute, onResult and getType. An action that waits for an activity
 * or permission result calls register, which takes a new id from the controller and stores the
 * action under it, so AbstractWebView can route the result back by request code. The fluent
 * setters return the action cast to the caller's expected subtype.
 */
package com.ixlelor.web.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public abstract class RequestAction {

    public static final int TYPE_NONE = 0;
    //公用
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_LEVEL_10 = 10;
    public static final int TYPE_LEVEL_20 = 20;
    public static final int TYPE_LEVEL_30 = 30;

    public JsContext controller;
    public Activity activity;
    public String title;
    public String args;
    public int type;
    //框架内自动生成 唯一，用作 RequestCode 或 PermissionCode
    public short requestId;

    public RequestAction(JsContext actionController, int type) {
        title = "";
        args = "";
        requestId = -1;
        this.type = -1;
        controller = actionController;
        // The controller's context must be an Activity, or this cast throws. A null controller
        // leaves activity null.
        activity = (Activity) getContext();
        this.type = type;
    }

    public abstract void execute();

    public void onTitleChanged(String title) {
    }

    /**
     * Requires a non-null controller.
     */
    public void dispatchCommand(String command) {
        controller.sendCommand(command);
    }

    public abstract void onResult(Object content, String errorMsg);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Context getContext() {
        return controller != null ? controller.getContext() : null;
    }

    public boolean isFinished() {
        // isDestroyed exists only from API 17, so older versions check isFinishing alone. A
        // missing activity always counts as finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return true;
            }
        } else if (activity == null || activity.isFinishing()) {
            return true;
        }

        return false;
    }

    /**
     * Stores this action in the controller under the new id. The caller passes the returned id as
     * the request or permission code, so the result can be routed back here.
     */
    public short register() {
        requestId = controller.nextRequestId();
        controller.addRequestAction(requestId, this);
        return requestId;
    }

    /**
     * The generic return lets a chain assign to the subclass type without a cast. Asking for the
     * wrong subtype throws ClassCastException at the assignment.
     */
    public <T extends RequestAction> T setArgs(String args) {
        this.args = args;
        return (T) this;
    }

    public <T extends RequestAction> T addListener(LifeCycleListener listener) {
        controller.addLifeCycleListener(listener);
        return (T) this;
    }

    public <T extends RequestAction> T removeListener(LifeCycleListener listener) {
        controller.removeLifeCycleListener(listener);
        return (T) this;
    }

    /**
     * Stores the title first, so onTitleChanged overrides can read either the field or the
     * argument.
     */
    public void setTitle(String title) {
        this.title = title;
        onTitleChanged(title);
    }

    public abstract String getType();
}
