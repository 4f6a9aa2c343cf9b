/*
 * Singleton holding the logged-in user's uid and token, with a permission flag that starts false.
 */
package com.ixlelor.base;

import android.text.TextUtils;

/**
 * 用户登录数据（uid、token）
 */
public class UserDataManager {
    private static final UserDataManager INSTANCE = new UserDataManager();
    private volatile String uid = "";
    private volatile String tokenId = "";
    private volatile boolean permissionEnabled;

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return uid;
    }

    public String getTokenId() {
        return tokenId;
    }

    public boolean isLogin() {
        // Login needs both values non-empty; a uid with an empty token counts as logged out.
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(tokenId);
    }

    public void setUser(String uid, String tokenId) {
        // Nulls become "" so getters never return null.
        this.uid = uid == null ? "" : uid;
        this.tokenId = tokenId == null ? "" : tokenId;
    }

    /**
     * 用户是否同意SDK申请权限（默认不同意）
     */
    public boolean isPermissionEnabled() {
        return permissionEnabled;
    }

    public void clear() {
        // Clearing just stores empty strings, after which isLogin returns false.
        setUser("", "");
    }
}
