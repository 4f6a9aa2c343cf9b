package app.resources;

/**
 * style 资源 id。
 */
public final class StyleIds {

    /**
     * A packed resource id; it must match the style table of the same build.
     */
    public static final int appTheme = 2131886845;
}
