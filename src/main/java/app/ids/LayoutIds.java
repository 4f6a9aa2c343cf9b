/*
 * Maps short names to the account form layouts, from the button and send-code pieces to the login,
 * register, extra and full forms, each read from R.
 */
package app.ids;

import com.qualeza.fast.R;

/**
 * 账号表单布局（app/binding 下的绑定类用）
 */
public final class LayoutIds {
    public static final int buttonLayout = R.layout.account_button_layout;
    public static final int extraForm = R.layout.account_extra_form;
    public static final int fullForm = R.layout.account_full_form;
    public static final int loginForm = R.layout.account_login_form;
    public static final int registerForm = R.layout.account_register_form;
    public static final int sendCodeLayout = R.layout.account_send_code_layout;

    private LayoutIds() {
    }
}
