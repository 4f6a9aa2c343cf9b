/*
 * Lists the JS bridge API for debugging. It reflects over JsBridge's declared methods and keeps
 * those annotated @JavascriptInterface and not @Deprecated, leaving out showMethodList itself. It
 * sorts them and shows their names in a dialog on the main thread. Tapping a name sends the name
 * and its @JsMethodParams value back to the page through fql_js_api_selectMethod.
 */
package com.ixlelor.web.action;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ixlelor.report.ErrorReporter;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.base.JsMethodParams;
import com.ixlelor.web.view.JsBridge;
import com.ixlelor.web.view.WebViewJsHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;

/**
 * js调试工具 - 显示SDK提供的API列表
 */

public class ShowMethodListEvent extends WebViewJsHandler {

    public ShowMethodListEvent(JsContext context) {
        super(context, -1);
    }

    @TargetApi(17)
    @Override
    public void execute() {
        // getDeclaredMethods returns JsBridge's own methods, non-public ones included but not
        // inherited ones, in no fixed order.
        Method[] methods = JsBridge.class.getDeclaredMethods();
        final ArrayList<Method> methods1 = new ArrayList<>();
        for (Method method : methods) {
            if (!"showMethodList".equals(method.getName())
                    && method.getAnnotation(JavascriptInterface.class) != null
                    && method.getAnnotation(Deprecated.class) == null) {
                methods1.add(method);
            }
        }
        // Compares only the first character. Because Collections.sort is stable, names with the
        // same initial, such as setTitle and showX, keep the order from getDeclaredMethods.
        Collections.sort(methods1, new Comparator() {

            public int compareMethods(Method method1, Method method2) {

                return Character.compare(method1.getName().toString().charAt(0),
                        method2.getName().toString().charAt(0));
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareMethods((Method) o1, (Method) o2);
            }

        });
        // Filled in the same order as methods1, so one dialog index selects both the name and its
        // Method.
        final CharSequence[] names = new CharSequence[methods1.size()];
        for (int i = 0; i < methods1.size(); i++) {
            names[i] = methods1.get(i).getName();
        }
        getMainHandler().post(new Runnable() {

            @Override
            public void run() {

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getHostContext());
                builder.setItems(names, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            Method method = methods1.get(which);
                            JsMethodParams params = method
                                    .getAnnotation(JsMethodParams.class);
                            // An absent annotation or an empty value sends an empty params string.
                            String p = "";
                            if (params != null
                                    && !TextUtils.isEmpty(params.value())) {
                                p = params.value();
                            }
                            String n = names[which].toString();
                            JSONObject obj = new JSONObject();
                            obj.put("name", n);
                            obj.put("params", p);
                            // The JSONObject is inlined as the call's argument through toString.
                            // The && guard skips the call when the page defines no such function.
                            evaluateJs("javascript:fql_js_api_selectMethod&&fql_js_api_selectMethod(" + obj + ")");
                        } catch (Exception e) {
                            // Failures are only reported to ErrorReporter; the page is not called.
                            ErrorReporter.report(90040000, e, 0);
                        }
                    }

                }).create().show();
            }

        });
    }
}
