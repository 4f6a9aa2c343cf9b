/*
 * On a JS request, posts to the main thread and makes the title bar visible when the host is a
 * BaseActivity; for a null or any other host it does nothing.
 */
package com.ixlelor.web.action;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.view.WebViewJsHandler;

/**
 * JS控制隐藏loading
 */

public class SetLoadingEvent extends WebViewJsHandler {

    public SetLoadingEvent(JsContext context) {
        super(context, 11);
    }

    @Override
    public void execute() {
        getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                // The double negative means the host is a non-null BaseActivity.
                if (!(activity == null || !(activity instanceof BaseActivity))) {
                    ((BaseActivity) activity).setTitleVisible(true);
                }
            }
        });
    }
}
