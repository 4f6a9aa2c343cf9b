/*
 * Exposes the balance module's income, expense and error color ids, read from R.
 */
package app.balance;

import com.qualeza.fast.R;

/**
 * color 资源 id（余额模块）。
 */
public final class ColorIds {
    public static final int amountIncome = R.color.bal_income;
    public static final int amountExpense = R.color.bal_expense;
    public static final int errorText = R.color.error;
}
