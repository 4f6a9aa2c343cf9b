package app.resources2;

import com.qualeza.fast.R;

/**
 * Holds color resource IDs; resourceId is assigned once in the static initializer.
 */
public final class ColorIds {
    public static final int resourceId;
    public static final int linkColor = R.color.setting_link;
    public static final int setting_divide_line = R.color.setting_divide_line;

    static {
        resourceId = 2131231241;
    }
}
