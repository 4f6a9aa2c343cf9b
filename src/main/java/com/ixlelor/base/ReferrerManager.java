/*
 * Singleton holding the current referrer URL, shared by whichever code sets and reads it.
 */
package com.ixlelor.base;

/**
 * 当前页面来源地址
 */
public class ReferrerManager {
    private static final ReferrerManager INSTANCE = new ReferrerManager();
    private volatile String referUrl = "";

    public static ReferrerManager getInstance() {
        return INSTANCE;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public void setReferUrl(String referUrl) {
        // A null referrer is normalised to "".
        this.referUrl = referUrl == null ? "" : referUrl;
    }
}
