package com.ixlelor.core;

/**
 * 支付回调
 */
public interface PayCallback {
    /**
     * 支付页面已打开
     */
    void onOpenSuccess();

    /**
     * 支付结束的结果
     */
    void onPayResult(PayResult result);
}
