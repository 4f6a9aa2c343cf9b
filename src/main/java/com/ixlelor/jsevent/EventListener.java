/*
 * Callback registered with EventCenter, where getId identifies the owner so later registrations
 * and unregistrations can find it.
 */
package com.ixlelor.jsevent;

public interface EventListener {
    int getId();

    void onEvent(String eventName, String json);
}
