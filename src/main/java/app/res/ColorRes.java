/*
 * Holds the pay screen's amount and credit highlight color ids, read from R.
 */
package app.res;

import com.qualeza.fast.R;

// Colours named by the pay screen.
public final class ColorRes {
    public final static int amountHighlight = R.color.pay_amount_highlight;
    public final static int creditHighlight = R.color.pay_credit_highlight;
}
