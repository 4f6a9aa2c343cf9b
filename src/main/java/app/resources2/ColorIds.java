package app.resources2;

/**
 * Holds one color resource ID, assigned once in the static initializer.
 */
public final class ColorIds {
    public static final int resourceId;

    static {
        resourceId = 2131231241;
    }
}
