/*
 * Callbacks that a hosting page implements for header visibility and load errors.
 */
package com.ixlelor.web.base;

/**
 * 承载Web容器的页面
 */
public interface WebHost {
    void setHeaderVisible(boolean visible);

    void onLoadError(int error, String errorStr);
}
