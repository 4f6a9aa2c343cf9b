/*
 * Gives stable names to the view ids inside the account form layouts, so binding code can look
 * views up without referring to R directly.
 */
package app.ids;

import com.qualeza.fast.R;

/**
 * 账号表单里的控件 id（app/binding 下的绑定类用）
 */
public final class WidgetIds {
    /**
     * Each field reads the R.id entry of the same name. Renaming or removing an id in a layout
     * therefore stops this class from compiling until it is changed here too.
     */
    public static final int agreeCheckBox = R.id.agreeCheckBox;
    public static final int backButton = R.id.backButton;
    public static final int button = R.id.button;
    public static final int clearButton = R.id.clearButton;
    public static final int codeInput = R.id.codeInput;
    public static final int extraCodeInput = R.id.extraCodeInput;
    public static final int extraLayout = R.id.extraLayout;
    public static final int extraSubmitButton = R.id.extraSubmitButton;
    public static final int fullSubmitButton = R.id.fullSubmitButton;
    public static final int loginCodeInput = R.id.loginCodeInput;
    public static final int loginPasswordInput = R.id.loginPasswordInput;
    public static final int loginPhoneInput = R.id.loginPhoneInput;
    public static final int nameInput = R.id.nameInput;
    public static final int passwordInput = R.id.passwordInput;
    public static final int phoneInput = R.id.phoneInput;
    public static final int registerPasswordInput = R.id.registerPasswordInput;
    public static final int sendCodeView = R.id.sendCodeView;
    public static final int showButton = R.id.showButton;
    public static final int submitButton = R.id.submitButton;
    public static final int textView = R.id.textView;
    public static final int titleView = R.id.titleView;

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private WidgetIds() {
    }
}
