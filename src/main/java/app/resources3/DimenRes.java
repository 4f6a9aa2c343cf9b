/*
 * Holds one dimension resource id, assigned once in a static initializer.
 */
package app.resources3;

public final class DimenRes {

    public static final int resourceId;

    static {
        resourceId = 2131165186;
    }
}
