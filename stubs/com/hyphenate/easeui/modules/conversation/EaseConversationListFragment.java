package com.hyphenate.easeui.modules.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the messaging UI kit's conversation list screen (io.hyphenate:ease-im-kit, not served): a root
 * column ({@link #llRoot}) holding the {@link EaseConversationListLayout}, reloaded on resume and on refresh.
 */
public class EaseConversationListFragment extends Fragment {
    public LinearLayout llRoot;
    private EaseConversationListLayout conversationListLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        llRoot = new LinearLayout(requireContext());
        llRoot.setOrientation(LinearLayout.VERTICAL);
        conversationListLayout = new EaseConversationListLayout(requireContext());
        llRoot.addView(conversationListLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return llRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    public EaseConversationListLayout getConversationListLayout() {
        return conversationListLayout;
    }

    public void onRefresh() {
        if (conversationListLayout != null) conversationListLayout.loadDefaultData();
    }
}
