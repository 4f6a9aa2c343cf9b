/*
 * A single compile-time int constant, which javac inlines wherever it is used.
 */
package app.res;

public final class StyleIds {
    public static final int resourceId = 0x7f03000d;
}
