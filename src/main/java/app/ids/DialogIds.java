/*
 * Holds one integer view ID constant, buttonId, for other code.
 */
package app.ids;

public final class DialogIds {
    public static final int buttonId = 2131231113;
}
