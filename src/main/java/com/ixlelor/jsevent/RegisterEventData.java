/*
 * Carries an event name and the value that PageRegisterManager passes to page.onResult when that
 * event arrives.
 */
package com.ixlelor.jsevent;

public class RegisterEventData {
    public String eventName;
    public Object callback; //回调名或页面对象
}
