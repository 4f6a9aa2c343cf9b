package com.hyphenate.easeui.modules.conversation;

import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the messaging UI kit's conversation list adapter (io.hyphenate:ease-im-kit, not served): the
 * items {@link EaseConversationListLayout} shows, in the order shown.
 */
public class EaseConversationListAdapter {
    private final List<EaseConversationInfo> data = new ArrayList<>();

    public List<EaseConversationInfo> getData() {
        return data;
    }
}
