package com.ixlelor.base;

import android.annotation.SuppressLint;

import com.ixlelor.gson.m_2;
import com.ixlelor.net.bean.BaseRequestBean;

@SuppressLint("Java  Def")
public class CheckScene extends BaseRequestBean {
    public String client_id;
    public String redirect_uri;
    public m_2 attach;

    public CheckScene(){
        super("xin_sdk_check", "sdkInitCheck");
    }
}
