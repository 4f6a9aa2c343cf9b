/*
 * Script action that broadcasts a parsed event and also stores it, so the next page to register
 * for that name receives it once.
 */
package com.ixlelor.jsevent;

import com.ixlelor.web.base.JsContext;

public class StickyPostEventAction extends AbstractEventAction {

    public StickyPostEventAction(JsContext controller) {
        super(controller, 81);
    }

    @Override
    public void handleEvent(EventData eventData) {
        EventCenter.getInstance().postSticky(eventData);
    }
}
