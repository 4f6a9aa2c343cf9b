package com.hyphenate.chat;

/**
 * Stand-in for the instant-messaging SDK's group manager (io.hyphenate:hyphenate-chat, not served). The app
 * has one-to-one chats only, so there are no groups to load.
 */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}
