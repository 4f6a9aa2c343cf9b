/*
 * Script action that parses an event through its base class and broadcasts it once to current
 * listeners, without keeping it for later registrants.
 */
package com.ixlelor.jsevent;

import com.ixlelor.web.base.JsContext;

public class PostEventAction extends AbstractEventAction {
    public PostEventAction(JsContext controller) {
        super(controller, 80);
    }

    @Override
    public void handleEvent(EventData eventData) {
        EventCenter.getInstance().post(eventData);
    }
}
