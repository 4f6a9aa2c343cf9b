/*
 * Copies seven R.string ids into named int fields for the shop screens; they are ids rather than
 * text, so a Context or Resources must turn them into strings.
 */
package app.res.ids;

import com.qualeza.fast.R;

// Strings of the shop screens.
public final class ShopStrings {
    public final static int priceFormat = R.string.shop_price_format;
    public final static int discountFormat = R.string.shop_discount_format;
    public final static int historyEmpty = R.string.shop_search_history_empty;
    public final static int quantityFormat = R.string.shop_quantity_format;
    public final static int categoryHeaderFormat = R.string.shop_category_header_format;
    public final static int priceUnlimited = R.string.shop_price_unlimited;
    public final static int priceRange = R.string.shop_price_range;
}
