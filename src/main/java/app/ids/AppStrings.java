/*
 * Names the string ids of the password-recovery screen. There is the title, plus an empty hint and
 * an invalid hint for each of the phone, code, newly and repeat fields. Each is read from R when
 * the class initializes.
 */
package app.ids;

import com.qualeza.fast.R;

/**
 * 找回密码页的文字
 */
public final class AppStrings {
    public static final int forget_title = R.string.forget_title;
    public static final int forget_hint_phone_empty = R.string.forget_hint_phone_empty;
    public static final int forget_hint_phone_invalid = R.string.forget_hint_phone_invalid;
    public static final int forget_hint_code_empty = R.string.forget_hint_code_empty;
    public static final int forget_hint_code_invalid = R.string.forget_hint_code_invalid;
    public static final int forget_hint_newly_empty = R.string.forget_hint_newly_empty;
    public static final int forget_hint_newly_invalid = R.string.forget_hint_newly_invalid;
    public static final int forget_hint_repeat_empty = R.string.forget_hint_repeat_empty;
    public static final int forget_hint_repeat_invalid = R.string.forget_hint_repeat_invalid;

    private AppStrings() {
    }
}
