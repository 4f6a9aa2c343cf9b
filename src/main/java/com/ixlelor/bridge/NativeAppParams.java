/*
 * Mutable holder for the arguments used when launching the payment app. Fields are public and each
 * setter assigns a single field without validation. NativeAppLauncher reads url, appName,
 * bundleId, sdkVersionName and callbackActivity.
 */
package com.ixlelor.bridge;

/**
 * 拉起支付App的参数
 */
public class NativeAppParams {
    public String url;
    public String appName;
    public String bundleId;
    public String appVersionName;
    public int appVersionCode;
    public String sdkVersionName;
    public int sdkVersionCode;
    public String callbackActivity;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    public void setSdkVersionCode(int sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setCallbackActivity(String callbackActivity) {
        this.callbackActivity = callbackActivity;
    }
}
