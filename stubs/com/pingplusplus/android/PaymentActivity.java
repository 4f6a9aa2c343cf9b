package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Ping++ payment page (not served). Billing stand-in: it pays nothing and answers
 * "cancel" at once; only a test may set another answer with {@link #answerForTest(String)}.
 */
public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
    private static String answer = "cancel";

    /** For tests only: the "pay_result" the next pages give ("success", "fail", "cancel", "invalid"). */
    public static void answerForTest(String result) {
        answer = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = getIntent().getStringExtra(EXTRA_CHARGE) == null ? "invalid" : answer;
        answer = "cancel";
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
