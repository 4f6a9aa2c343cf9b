package app.res;

import com.qualeza.fast.R;

// Strings named by the order and pay screens.
public final class AppStrings {
    public final static int payTitle = R.string.pay_title;
    public final static int ixlelorRemainAmount = R.string.pay_ixlelor_remain_amount;
    public final static int balanceAmount = R.string.pay_balance_amount;
    public final static int payAmount = R.string.pay_amount;
    public final static int pay_not_installed_wechat = R.string.pay_not_installed_wechat;
}
