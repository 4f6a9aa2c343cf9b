/*
 * Exposes the balance and balance-detail title string ids, read from R.
 */
package app.main.modules.balance;

import com.qualeza.fast.R;

/**
 * string 资源 id（余额模块）。
 */
public final class StringIds {
    public static final int balanceTitle = R.string.balanceTitle;
    public static final int balanceDetailTitle = R.string.balanceDetailTitle;
}
