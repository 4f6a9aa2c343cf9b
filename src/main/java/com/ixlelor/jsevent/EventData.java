/*
 * Plain holder for one event: its name and the raw JSON string, which listeners receive unchanged.
 */
package com.ixlelor.jsevent;

public class EventData {
    public String eventName;
    public String json;
}
