/*
 * Holds one integer ID constant, wheelItemId, for other code to reference.
 */
package wheel.ids;

public final class WheelIds {
    public static final int wheelItemId = 2131165724;
}
