/*
 * Holds the drawable id that BaseActivity.initToolbar sets as the toolbar navigation icon.
 */
package app.resources3;

public final class NavigationIconRes {

    public static final int resourceId;

    static {
        resourceId = 2131231097;
    }
}
