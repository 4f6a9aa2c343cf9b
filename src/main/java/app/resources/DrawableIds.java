/*
 * Fixed integer ids for four drawable resources, letting other code name each image by a constant
 * field.
 */
package app.resources;

/**
 * drawable 资源 id。
 */
public final class DrawableIds {

    public static final int errorIcon = 2131230833;
    public static final int emptyIcon = 2131230834;
    public static final int loadingIcon = 2131231241;
    public static final int placeholderIcon = 2131231364;
}
