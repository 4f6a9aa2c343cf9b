package com.hyphenate.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the instant-messaging SDK's chat manager (io.hyphenate:hyphenate-chat, not served). It does the
 * chat server's work locally: the signed-in user's messages are kept per conversation (peer) in a JSON file of
 * the app's files folder (easemob/&lt;user&gt;.json), and unread counts come from them.
 */
public class EMChatManager {
    private final EMClient client;
    private final Gson gson = new Gson();
    private Map<String, EMConversation> conversations;
    private String loadedUser;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Reads the signed-in user's conversations from the files folder (none when nobody is signed in). */
    public synchronized void loadAllConversations() {
        conversations = new LinkedHashMap<>();
        loadedUser = client.getCurrentUser();
        File file = file();
        if (file == null || !file.exists()) return;
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            List<EMMessage> messages = gson.fromJson(json, new TypeToken<List<EMMessage>>() {}.getType());
            for (EMMessage message : messages) {
                conversation(message.conversationId()).messages.add(message);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        ensureLoaded();
        return new LinkedHashMap<>(conversations);
    }

    /** The conversation with this peer; a new empty one when asked to create it, else null. */
    public synchronized EMConversation getConversation(String id, boolean createIfNotExists) {
        ensureLoaded();
        return createIfNotExists ? conversation(id) : conversations.get(id);
    }

    public synchronized int getUnreadMessageCount() {
        ensureLoaded();
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * deleteMessages is ignored here: the conversation's messages always leave the stored file,
     * because save writes only the conversations that remain. The SDK keeps them in its local
     * database when this is false.
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        ensureLoaded();
        boolean removed = conversations.remove(id) != null;
        save();
        return removed;
    }

    /** Delivers a message of the signed-in user: it is stored in the receiver's conversation. */
    public synchronized void sendMessage(EMMessage message) {
        // This stub finishes on the caller's thread before returning, and the message only reaches
        // the sender's own file, never the peer's. The SDK, by contrast, sends through its server
        // and calls back later from its own thread.
        EMCallBack callback = message.getCallback();
        if (!client.isLoggedInBefore()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
            return;
        }
        message.setFrom(client.getCurrentUser());
        message.setStatus(EMMessage.Status.SUCCESS);
        saveMessage(message);
        if (callback != null) callback.onSuccess();
    }

    /** Stores a message (sent or received) in its conversation. */
    public synchronized void saveMessage(EMMessage message) {
        ensureLoaded();
        conversation(message.conversationId()).messages.add(message);
        save();
    }

    private EMConversation conversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, this);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    private void ensureLoaded() {
        String user = client.getCurrentUser();
        if (conversations == null || (user == null ? loadedUser != null : !user.equals(loadedUser))) {
            loadAllConversations();
        }
    }

    /** Drops what was read, so the next use reads the files folder again. */
    synchronized void reset() {
        conversations = null;
    }

    synchronized void save() {
        File file = file();
        if (file == null) return;
        List<EMMessage> messages = new ArrayList<>();
        for (EMConversation conversation : conversations.values()) {
            messages.addAll(conversation.messages);
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), gson.toJson(messages).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private File file() {
        String user = client.getCurrentUser();
        if (user == null || client.getContext() == null) return null;
        return new File(client.getContext().getFilesDir(), "easemob/" + user + ".json");
    }
}
