/*
 * Empty marker interface with no methods; implementing it only adds a type tag.
 */
package com.zaltavel.component.baseinterface.report;

public interface ReportMarker {
}
