/*
 * Holds the title and toolbar view ids, taken from the app's generated R class, that BaseActivity
 * and BaseFragment look up.
 */
package app.resources3;

public final class TitleAndToolbarIds {

    public static final int titleId;

    public static final int toolbarId;

    static {
        titleId = com.qualeza.fast.R.id.titleId;

        toolbarId = com.qualeza.fast.R.id.toolbarId;
    }
}
