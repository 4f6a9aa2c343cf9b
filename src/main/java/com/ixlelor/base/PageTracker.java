/*
 * Singleton holding the URL of the SDK page most recently resumed, read back as the source page.
 */
package com.ixlelor.base;

/**
 * 当前显示的SDK页面（上报时作为来源页）
 */
public class PageTracker {
    private static final PageTracker INSTANCE = new PageTracker();
    private volatile String currentPage = "";

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public void onPageResumed(String url) {
        // Null is stored as "", so readers never get null.
        currentPage = url == null ? "" : url;
    }

    public String getCurrentPage() {
        return currentPage;
    }
}
