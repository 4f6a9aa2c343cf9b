/*
 * Copies the shop screens' R.drawable ids into named int fields; several names share one drawable,
 * so editing a shared file changes every screen that uses any of those names.
 */
package app.res.ids;

import com.qualeza.fast.R;

// Drawables of the shop screens.
public final class ShopDrawables {
    public final static int categoryIndicator = R.drawable.shop_category_indicator;
    public final static int divider = R.drawable.shop_divider;
    public final static int imagePlaceholder = R.drawable.placeholder_icon;
    public final static int keywordBackground = R.drawable.shop_keyword_background;
    /**
     * placeholder, categoryPlaceholder and brandPlaceholder all resolve to R.drawable.placeholder,
     * while imagePlaceholder uses the separate placeholder_icon.
     */
    public final static int placeholder = R.drawable.placeholder;
    public final static int categoryPlaceholder = R.drawable.placeholder;
    public final static int priceSortNormal = R.drawable.filter_arrow_default;
    public final static int priceSortSelected = R.drawable.filter_arrow_selected;
    public final static int filterTabDrawable = R.drawable.filter_arrow;
    public final static int filterIcon = R.drawable.shop_filter_icon;
    public final static int searchIcon = R.drawable.shop_keyword_background;
    public final static int tagCloseIcon = R.drawable.shop_tag_close;
    public final static int brandPlaceholder = R.drawable.placeholder;
    public final static int checkedIcon = R.drawable.shop_brand_checked;
}
