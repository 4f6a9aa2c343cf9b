/*
 * Converts dp to pixels at the device density, and formats amount strings to two decimal places.
 */
package com.qualeza.fast.module_lib.utils;

import android.content.Context;

import java.math.BigDecimal;

/**
 * 尺寸与金额格式
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /**
     * 金额保留两位小数
     */
    public static String formatAmount(String amount) {
        // HALF_UP turns "1.005" into "1.01" and pads "3" to "3.00". A null or non-numeric string
        // throws.
        return new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
