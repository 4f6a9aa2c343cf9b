/*
 * Holds the dialog theme and animation style resource ids used by shop filter dialogs.
 */
package com.example.app.shop;

import com.qualeza.fast.R;

// Styles of the shop screens.
public final class ShopStyles {
    public final static int dialogTheme = R.style.ShopFilterDialogTheme;
    public final static int dialogAnimation = R.style.ShopFilterDialogAnimation;
}
