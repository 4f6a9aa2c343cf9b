/*
 * Gives stable names to the app's drawable ids for the three indicator selected styles, the
 * send-code background and the default image, each copied from R when the class initializes.
 */
package app;

import com.qualeza.fast.R;

/**
 * 默认占位图与指示器样式
 */
public final class PlaceholderRes {
    public static final int indicatorSelectedStyle0 = R.drawable.indicator_selected_style0;
    public static final int indicatorSelectedStyle1 = R.drawable.indicator_selected_style1;
    public static final int indicatorSelectedStyle2 = R.drawable.indicator_selected_style2;
    public static final int sendCodeBackground = R.drawable.send_code_background;
    public static final int defaultImage = R.drawable.default_image;

    private PlaceholderRes() {
    }
}
