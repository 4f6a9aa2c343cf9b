package com.hyphenate.easeui.modules.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for the messaging UI kit's chat screen (io.hyphenate:ease-im-kit, not served): shows the
 * conversation named by the "conversationId" argument in an {@link EaseChatLayout}. Subclasses change the
 * layout in {@link #initView()} and tag outgoing messages in {@link #addMsgAttrsBeforeSend(EMMessage)}.
 */
public class EaseChatFragment extends Fragment {
    private EaseChatLayout chatLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        chatLayout = new EaseChatLayout(requireContext(), this::addMsgAttrsBeforeSend);
        return chatLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        chatLayout.init(requireArguments().getString("conversationId"));
    }

    public void initView() {
    }

    public EaseChatLayout getChatLayout() {
        return chatLayout;
    }

    public void addMsgAttrsBeforeSend(EMMessage message) {
    }
}
