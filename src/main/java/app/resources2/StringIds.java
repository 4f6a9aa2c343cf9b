/*
 * Gathers string resource IDs from the generated R class under shorter constant names, all taken
 * from R.string entries whose names start with setting_.
 */
package app.resources2;

import com.qualeza.fast.R;

/**
 * Holds string resource IDs; resourceId is assigned once in the static initializer.
 */
public final class StringIds {
    public static final int resourceId;
    public static final int aboutTitle = R.string.setting_about_title;
    public static final int accountTitle = R.string.setting_account_title;
    public static final int bind = R.string.setting_bind;
    public static final int bound = R.string.setting_bound;
    public static final int passwordSet = R.string.setting_password_set;
    public static final int phoneUnbound = R.string.setting_phone_unbound;
    public static final int privacyPolicyTitle = R.string.setting_privacy_policy_title;
    public static final int protocolText = R.string.setting_protocol_text;
    public static final int qqAuthToast = R.string.setting_qq_auth_toast;
    public static final int userProtocolTitle = R.string.setting_user_protocol_title;
    public static final int wechatAuthToast = R.string.setting_wechat_auth_toast;
    public static final int weiboAuthToast = R.string.setting_weibo_auth_toast;

    static {
        // This value is a literal rather than an R reference like the other fields, so it does not
        // follow changes to the generated R class.
        resourceId = 2131100059;
    }
}
