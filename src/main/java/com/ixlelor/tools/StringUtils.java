/*
 * Null-safe emptiness check; whitespace-only text such as " " counts as non-empty.
 */
package com.ixlelor.tools;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
