/*
 * Copies the R.string ids of the personal pages into named int fields in alphabetical order; they
 * are ids, so a Context or Resources still turns them into text.
 */
package app.res2;

import com.qualeza.fast.R;

/**
 * Strings of the personal pages: coupons, messages, feedback (one member per line).
 */
public final class PersonalStrings {
    public static final int commentBy = R.string.personal_comment_by;
    public static final int kindFormat = R.string.personal_kind_format;
    public static final int messageTitle = R.string.personal_message_title;
    public static final int noticeTitle = R.string.personal_notice_title;
    /**
     * These five fields keep the full personal_ resource name, unlike the rest, whose names drop
     * that prefix and sometimes more, as replyTo does for personal_reply_to.
     */
    public static final int personal_bind_phone_confirm = R.string.personal_bind_phone_confirm;
    public static final int personal_bind_phone_hint = R.string.personal_bind_phone_hint;
    public static final int personal_cancel = R.string.personal_cancel;
    public static final int personal_coupon_exchange_hint = R.string.personal_coupon_exchange_hint;
    public static final int personal_coupon_title = R.string.personal_coupon_title;
    public static final int replyTo = R.string.personal_reply_to;
    public static final int suggestHint = R.string.personal_suggest_hint;
    public static final int suggestHintEmpty = R.string.personal_suggest_hint_empty;
    public static final int suggestHintMaxLength = R.string.personal_suggest_hint_max_length;
    public static final int suggestTitle = R.string.personal_suggest_title;
}
