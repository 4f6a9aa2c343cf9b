/*
 * Holds the string ids used by the send-code control: its label, the sent notice, the resend
 * countdown and the empty-phone and invalid-phone messages, all read from R at class init.
 */
package app;

import com.qualeza.fast.R;

/**
 * 发送验证码控件的文字
 */
public final class StringRes {
    public static final int sendCodeText = R.string.send_code_text;
    public static final int codeSent = R.string.send_code_sent;
    public static final int resendCountdown = R.string.send_code_countdown;
    public static final int phoneEmpty = R.string.send_code_phone_empty;
    public static final int phoneInvalid = R.string.send_code_phone_invalid;

    private StringRes() {
    }
}
