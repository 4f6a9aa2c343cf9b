/*
 * Copies four R.array ids into named int fields for the shop screens; a renamed or deleted array
 * fails to compile here.
 */
package app.res.ids;

import com.qualeza.fast.R;

// Arrays of the shop screens.
public final class ShopArrays {
    public final static int shopCategoryDetailTab = R.array.shop_category_detail_tab;
    public final static int categoryFilterTabs = R.array.shop_category_filter_tabs;
    public final static int priceLowest = R.array.shop_price_lowest;
    public final static int priceHighest = R.array.shop_price_highest;
}
