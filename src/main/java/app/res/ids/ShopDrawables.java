package app.res.ids;

import com.qualeza.fast.R;

// Drawables of the shop screens.
public final class ShopDrawables {
    public final static int categoryIndicator = R.drawable.shop_category_indicator;
    public final static int divider = R.drawable.shop_divider;
    public final static int imagePlaceholder = R.drawable.placeholder_icon;
    public final static int keywordBackground = R.drawable.shop_keyword_background;
    public final static int placeholder = R.drawable.placeholder;
    public final static int categoryPlaceholder = R.drawable.placeholder;
}
