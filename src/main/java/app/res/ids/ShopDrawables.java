package app.res.ids;

import com.qualeza.fast.R;

// Drawables of the shop screens (one member a line)
public final class ShopDrawables {
    public final static int placeholder = R.drawable.placeholder;
}
