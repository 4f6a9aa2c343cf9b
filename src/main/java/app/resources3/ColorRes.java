/*
 * Holds one color resource id, assigned once in a static initializer.
 */
package app.resources3;

public final class ColorRes {

    public static final int resourceId;

    static {
        resourceId = 2131099717;
    }
}
