/*
 * Declares a single shared constant holding a dotted Java package name string.
 */
package com.zaltavel.component.baseinterface.data;

public interface DataConstants {
    String DATA_PACKAGE = "com.zaltavel.component.data";
}
