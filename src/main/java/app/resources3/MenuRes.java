/*
 * Holds one menu resource id, assigned once in a static initializer.
 */
package app.resources3;

public final class MenuRes {

    public static final int resourceId;

    static {
        resourceId = 2131820797;
    }
}
