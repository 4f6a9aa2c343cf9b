/*
 * Copies the personal pages' default-avatar and divider R.drawable ids into named int fields.
 */
package app.res2;

import com.qualeza.fast.R;

/**
 * Drawables of the personal pages (one member per line).
 */
public final class PersonalDrawables {
    public static final int avatarPlaceholder = R.drawable.personal_avatar_default;
    public static final int divider = R.drawable.personal_divider;
}
