/*
 * Holds two integer ID constants for use as resource references.
 */
package app.res2;

public final class StringRes {
    public static final int firstStringId = 2131099720;
    public static final int secondStringId = 2131099721;
}
