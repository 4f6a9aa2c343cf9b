/*
 * A single callback that signals the web container is ready.
 */
package com.ixlelor.web.base;

/**
 * Web容器就绪的回调
 */
public interface LoadListener {
    void onReady();
}
