/*
 * Holds one int id as a literal constant, so code that reads it gets the value inlined.
 */
package app.res.ids;

public final class StyleIds {
    public final static int styleId = 2130772029;
}
