/*
 * Holds two int ids as literal constants, so code that reads them gets the values inlined.
 */
package app.res.ids;

public final class StringIds {
    public final static int primaryStringId = 2131886309;
    public final static int secondaryStringId = 2131886877;
}
