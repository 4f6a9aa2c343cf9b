/*
 * A JsContext bound to an FQLSDKWebView that adds no behaviour of its own.
 */
package com.ixlelor.web.view;

import com.ixlelor.web.base.JsContext;

/**
 * SDK Web容器的JS控制器
 */
public class SdkConfig extends JsContext {
    public SdkConfig(FQLSDKWebView webView) {
        super(webView);
    }
}
