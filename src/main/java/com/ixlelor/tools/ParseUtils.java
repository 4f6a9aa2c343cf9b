/*
 * Parses trimmed text as an int: " 42 " gives 42, while "4.2" or "2147483648" give null.
 */
package com.ixlelor.tools;

/**
 * 字符串转数字，非数字时为 null
 */
public class ParseUtils {
    public static Integer toInteger(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
