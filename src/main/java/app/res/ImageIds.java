/*
 * Two compile-time int constants, which javac inlines into every class that uses them.
 */
package app.res;

public final class ImageIds {

    public static final int backgroundId = 0x7f08007e;
    public static final int iconId = 0x7f080209;
}
