package app.resources2;

/**
 * Holds one string resource ID, assigned once in the static initializer.
 */
public final class StringIds {
    public static final int resourceId;

    static {
        resourceId = 2131100059;
    }
}
