/*
 * Holds integer resource IDs as compile-time constants. The last two alias array IDs from a
 * generated R class in another package.
 */
package app.res2;

public final class MiscRes {
    public static final int firstId = 2130903055;
    public static final int secondId = 2130903056;
    public static final int thirdId = 2130903057;
    public static final int personal_coupon_tab = com.qualeza.fast.R.array.personal_coupon_tab;
    public static final int type_items = com.qualeza.fast.R.array.personal_comment_type_items;
}
