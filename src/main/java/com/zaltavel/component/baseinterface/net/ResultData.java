/*
 * Base class for parsed API responses. The result code, info text and show flag are serialized,
 * while action, the cache flag and the request bean are transient.
 */
package com.zaltavel.component.baseinterface.net;

public class ResultData {
    public int result;
    public String resInfo;

    public int show = 1;
    public transient String action;

    /**
     * 是否使用了缓存
     */
    public transient boolean isUseCache = false;

    public transient Object requestBean;

    /**
     * For example, result 0 and resInfo "ok" give "[0]ok".
     */
    public String getCodeAndInfo() {
        return "[" + result + "]" + resInfo;
    }

    public String getResInfo() {
        return resInfo;
    }

    public int getResult() {
        return result;
    }

    public int getShow() {
        return show;
    }
}
