/*
 * Base listener with empty callbacks; onResume forwards to onHostResume, so subclasses can
 * override either one.
 */
package com.ixlelor.web.base;

/**
 * 页面生命周期回调，按需重写
 */
public class LifeCycleListener {
    public void onHostResume() {
    }

    public void onResume() {
        onHostResume();
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
