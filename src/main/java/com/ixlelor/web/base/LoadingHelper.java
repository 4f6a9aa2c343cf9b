/*
 * Contract for the view that shows a web page's loading progress and errors and handles reload.
 */
package com.ixlelor.web.base;

/**
 * 加载状态（进度、动画、错误页）的展示
 */
public interface LoadingHelper {
    void onLoadFinished();

    void setLoadingVisibility(int visibility);

    void reload();

    void showLoading();

    void hideLoading();

    void showError(String error, int errorCode);

    void setLoadListener(LoadListener listener);
}
