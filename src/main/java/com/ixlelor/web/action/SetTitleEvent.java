/*
 * Sets the host title from JS on the main thread: type 1 shows the title as text, type 2 passes it
 * to setTitleImage, and any other type is only logged. type defaults to 1, so {"title":"x"} sets a
 * text title of x.
 */
package com.ixlelor.web.action;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置头部标题文案
 */
public class SetTitleEvent extends WebViewJsHandler {

    /**
     * Sample of the argument JSON that execute parses; not read in this class.
     */
    public static final String DEFAULT_PARAMS = "{\"type\":1,\"title\":\"标题名称\"}";

    public SetTitleEvent(JsContext context) {
        super(context, 15);
    }

    @Override
    public void execute() {

        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Empty args throw JSONException here and are logged as bad JSON.
                    JSONObject json = new JSONObject(args);
                    // A missing title gives an empty string, which is still applied.
                    String title = json.optString("title");
                    int type = json.optInt("type", 1);

                    // Checks activity but casts getHostContext(); the two are assumed to be the same
                    // object.
                    if (activity instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) getHostContext();
                        if (type == 1) {
                            baseActivity.setTitle(title);
                            DebugDialog.getInstance().log("SetTitleEvent", "设置头部为文字类型"+title);
                        } else if (type == 2) {
                            baseActivity.setTitleImage(title);
                            DebugDialog.getInstance().log("SetTitleEvent", "设置头部为图片类型"+title);
                        } else {
                            DebugDialog.getInstance().log("SetTitleEvent", "type 类型错误（支持1和2）"+type );
                        }
                    }
                } catch (JSONException e) {
                    logException(e);
                    DebugDialog.getInstance().log("SetTitleEvent", "解析参数json异常，请检查参数json是否正确\n"+args);
                }
            }
        });
    }
}
