/*
 * Collects string ids for the pay screen, such as the title and amount labels, and for order
 * screens, such as the express title, the sku spec and price formats and the express-number
 * prompt. ixlelorRemainAmount and pay_not_installed_wechat keep their own names.
 */
package app.res;

import com.qualeza.fast.R;

// Strings named by the order and pay screens.
public final class AppStrings {
    public final static int payTitle = R.string.pay_title;
    public final static int ixlelorRemainAmount = R.string.pay_ixlelor_remain_amount;
    public final static int balanceAmount = R.string.pay_balance_amount;
    public final static int payAmount = R.string.pay_amount;
    public final static int pay_not_installed_wechat = R.string.pay_not_installed_wechat;
    public final static int expressTitle = R.string.order_express_title;
    public final static int skuSpecFormat = R.string.order_sku_spec_format;
    public final static int skuPriceFormat = R.string.order_price_format;
    public final static int enterExpressNumber = R.string.order_enter_express_number;
}
