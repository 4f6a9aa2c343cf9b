/*
 * Holds two integer ID constants, primaryId and secondaryId, for other code.
 */
package app.ids;

public final class ViewIds {
    public static final int primaryId = 2131099717;
    public static final int secondaryId = 2131099720;
}
