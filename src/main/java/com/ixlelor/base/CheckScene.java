/*
 * Request bean for an SDK init check: the superclass gets two fixed identifiers, and the public
 * fields carry client_id, redirect_uri and attach.
 */
package com.ixlelor.base;

import android.annotation.SuppressLint;

import com.google.gson.JsonObject;
import com.ixlelor.net.bean.BaseRequestBean;

@SuppressLint("Java  Def")
public class CheckScene extends BaseRequestBean {
    public String client_id;
    public String redirect_uri;
    public JsonObject attach;

    public CheckScene(){
        super("xin_sdk_check", "sdkInitCheck");
    }
}
