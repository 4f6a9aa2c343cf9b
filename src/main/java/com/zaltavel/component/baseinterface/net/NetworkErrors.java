/*
 * Central table of client-side error codes 1001 to 1012 and 1999 with their user-facing messages,
 * plus shared timeout and day-length constants. getErrorMessage maps any code to text and falls
 * back to the unknown-error message, and formatError prefixes the code in brackets.
 */
package com.zaltavel.component.baseinterface.net;

import java.util.HashMap;
import java.util.Map;

public class NetworkErrors {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 fits in an int before widening to long, so it does not
     * overflow.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * 15,000 ms, which is 15 seconds.
     */
    public static final int TIMEOUT_MILLIS = 15000;

    public static final int MIN_COMPONENT_VERSION = 19002072;
    public static final int MIN_APP_VERSION = 10200008;

    public static final int CODE_JSON_PARSE = 1001;
    public static final int CODE_NO_DATA = 1002;
    public static final int CODE_UNKNOWN = 1003;
    public static final int CODE_SERVER_ERROR = 1004;
    public static final int CODE_NETWORK_ERROR = 1005;
    public static final int CODE_TIMEOUT = 1006;
    public static final int CODE_NETWORK_UNAVAILABLE = 1007;//无网络
    public static final int CODE_NETWORK_ABNORMAL = 1008;//网络异常
    public static final int CODE_NETWORK_BUSY = 1009;//网络繁忙
    public static final int CODE_UNSAFE_NETWORK = 1010;//不安全的网络
    public static final int CODE_NETWORK_FAULT = 1011;
    public static final int CODE_DNS_FAILURE = 1012;//DNS解析异常

    public static final int CODE_HIDDEN_ERROR = 1999;//不要展示的错误

    /**
     * Double-brace initialization builds the map once at class load. CODE_SERVER_ERROR has no
     * entry, so it resolves to the unknown-error text.
     */
    private static final Map<Integer, String> MESSAGES = new HashMap<Integer, String>(15) {{
        put(CODE_JSON_PARSE, "Json解析异常");
        put(CODE_NO_DATA, "暂无数据");
        put(CODE_UNKNOWN, "未知错误");
        put(CODE_NETWORK_ERROR, "哎呀，网络貌似出了点状况！");
        put(CODE_NETWORK_BUSY, "网络繁忙");
        put(CODE_UNSAFE_NETWORK, "网络环境异常，请连接到安全的网络环境");//环境异常
        put(CODE_NETWORK_ABNORMAL, "哎呀，网络貌似出了点状况～");//网络异常
        put(CODE_NETWORK_FAULT, "哎呀，网络貌似出了点状况。");
        put(CODE_NETWORK_UNAVAILABLE, "哎呀，你是不是忘记打开网络了");//无网络
        put(CODE_TIMEOUT, "网络超时");
        put(CODE_HIDDEN_ERROR, "哎呀，网络貌似出了点状况...");
        put(CODE_DNS_FAILURE, "域名解析异常");
    }};

    /**
     * An unmapped code returns the CODE_UNKNOWN message rather than null.
     */
    public static String getErrorMessage(int code) {
        String msg = MESSAGES.get(code);
        if (msg != null) {
            return msg;
        }
        return MESSAGES.get(CODE_UNKNOWN);
    }

    /**
     * For example, 1006 yields "[1006]" followed by the timeout message.
     */
    public static String formatError(int errCode) {
        return "[" + errCode + "]" + getErrorMessage(errCode);
    }
}
