/*
 * Contract for switching a page between loading, content and error views, and for releasing it.
 */
package com.qualeza.fast.module_lib.state;

/**
 * 页面多状态：加载中、内容、错误（可重试）
 */
public interface MultiMode {
    void showLoading();

    void showContent();

    void showError();

    /**
     * 错误状态下点击重试时执行的动作
     */
    void retry(Runnable action);

    void release();
}
