/*
 * Passes the given SdkConfig straight to JsBridge and adds nothing of its own.
 */
package com.ixlelor.web.view;

/**
 * SDK Web容器使用的JS桥
 */
public class SdkJsBridge extends JsBridge {
    public SdkJsBridge(SdkConfig config) {
        super(config);
    }
}
