package app.res.ids;

import com.qualeza.fast.R;

// Strings of the shop screens (one member a line)
public final class ShopStrings {
    public final static int priceFormat = R.string.price_format;
}
