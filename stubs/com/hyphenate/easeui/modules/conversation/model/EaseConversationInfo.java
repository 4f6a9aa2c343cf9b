package com.hyphenate.easeui.modules.conversation.model;

/**
 * Stand-in for the messaging UI kit's list item (io.hyphenate:ease-im-kit, not served): wraps an EMConversation.
 */
public class EaseConversationInfo {
    private Object info;

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }
}
