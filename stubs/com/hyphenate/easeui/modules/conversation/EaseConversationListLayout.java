package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the messaging UI kit's conversation list (io.hyphenate:ease-im-kit, not served): one row per
 * conversation of the signed-in user, newest first, with the peer's name (from EaseIM's user provider), the
 * last message and the unread count.
 */
public class EaseConversationListLayout extends ScrollView {
    private final LinearLayout rows;
    private final EaseConversationListAdapter listAdapter = new EaseConversationListAdapter();
    private OnItemClickListener itemClickListener;

    public EaseConversationListLayout(Context context) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public EaseConversationListAdapter getListAdapter() {
        return listAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Reads the conversations again and rebuilds the rows. */
    public void loadDefaultData() {
        List<EMConversation> conversations = new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values());
        conversations.sort((a, b) -> Long.compare(time(b), time(a)));
        listAdapter.getData().clear();
        rows.removeAllViews();
        for (EMConversation conversation : conversations) {
            EaseConversationInfo info = new EaseConversationInfo();
            info.setInfo(conversation);
            listAdapter.getData().add(info);
            rows.addView(row(conversation, listAdapter.getData().size() - 1));
        }
    }

    private View row(EMConversation conversation, int position) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        EaseUser user = EaseIM.getInstance().getUserProvider() == null ? null
                : EaseIM.getInstance().getUserProvider().getUser(conversation.conversationId());
        TextView name = new TextView(context);
        name.setTextColor(Color.BLACK);
        name.setText(user != null && user.getNickname() != null ? user.getNickname() : conversation.conversationId());
        row.addView(name);
        EMMessage last = conversation.getLastMessage();
        TextView message = new TextView(context);
        message.setText(last == null || last.getBody() == null ? "" : last.getBody().getMessage());
        row.addView(message);
        int unread = conversation.getUnreadMsgCount();
        TextView count = new TextView(context);
        count.setTextColor(Color.RED);
        count.setText(String.valueOf(unread));
        count.setVisibility(unread > 0 ? VISIBLE : GONE);
        row.addView(count);
        row.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(v, position);
        });
        return row;
    }

    private static long time(EMConversation conversation) {
        EMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }
}
