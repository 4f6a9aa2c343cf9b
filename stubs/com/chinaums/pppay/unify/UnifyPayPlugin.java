package com.chinaums.pppay.unify;

import android.content.Context;

/**
 * Stand-in for the card-payment plugin (not served). Billing stand-in: it checks the request and pays
 * nothing, so every order it is given stays unpaid.
 */
public class UnifyPayPlugin {
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (request == null || request.payData == null || request.payData.isEmpty()) {
            throw new IllegalArgumentException("payData is empty");
        }
    }
}
