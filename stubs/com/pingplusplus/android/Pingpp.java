package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Ping++ payment SDK (not served). Billing stand-in: no payment is ever made here,
 * the SDK answers unpaid.
 */
public class Pingpp {
    public static boolean DEBUG = false;

    /** Request code of the payment page; its answer comes back in onActivityResult. */
    public static final int REQUEST_CODE_PAYMENT = 0x1ae1;

    /** Turns the SDK's debug log on or off. */
    public static void enableDebugLog(boolean enable) {
        DEBUG = enable;
    }

    /** Opens the payment page for a charge (the JSON the server created); it answers in "pay_result". */
    public static void createPayment(Activity activity, String charge) {
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class)
                .putExtra(PaymentActivity.EXTRA_CHARGE, charge), REQUEST_CODE_PAYMENT);
    }
}
