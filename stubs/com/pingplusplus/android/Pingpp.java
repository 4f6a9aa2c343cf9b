package com.pingplusplus.android;

/**
 * Stand-in for the Ping++ payment SDK (not served). Billing stand-in: no payment is ever made here,
 * the SDK answers unpaid.
 */
public class Pingpp {
    public static boolean DEBUG = false;

    /** Turns the SDK's debug log on or off. */
    public static void enableDebugLog(boolean enable) {
        DEBUG = enable;
    }
}
