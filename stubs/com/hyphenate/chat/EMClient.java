package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the instant-messaging SDK's EMClient (io.hyphenate:hyphenate-chat, not served). The chat server's
 * work is done on the device: an account is created by its first login and then needs the same password; the
 * signed-in user is remembered in the app's preferences; messages are kept by {@link EMChatManager}.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private EMOptions options;
    private String currentUser;
    private boolean debugMode;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
        this.currentUser = prefs().getString("current_user", null);
        chatManager.reset();
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    /**
     * The flag is kept, but nothing here reads it; in the SDK it turns on the SDK's logging.
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void login(String username, String password, EMCallBack callback) {
        int error = 0;
        String message = null;
        synchronized (this) {
            if (context == null) {
                error = EMError.GENERAL_ERROR;
                message = "SDK is not initialized";
            } else if (username == null || username.isEmpty()) {
                error = EMError.INVALID_USER_NAME;
                message = "Invalid user name";
            } else if (password == null || password.isEmpty()) {
                error = EMError.INVALID_PASSWORD;
                message = "Invalid password";
            } else if (currentUser != null) {
                error = EMError.USER_ALREADY_LOGIN;
                message = "The user is already logged in";
            } else {
                String known = prefs().getString("account_" + username, null);
                if (known != null && !known.equals(password)) {
                    error = EMError.USER_AUTHENTICATION_FAILED;
                    message = "Username or password is wrong";
                } else {
                    prefs().edit().putString("account_" + username, password)
                            .putString("current_user", username).apply();
                    currentUser = username;
                }
            }
        }
        if (error != 0) {
            callback.onError(error, message);
            return;
        }
        callback.onSuccess();
        // Listeners hear only onConnected, after a login, on the caller's thread. onDisconnected
        // is never called here, so codes such as USER_LOGIN_ANOTHER_DEVICE never reach listeners,
        // unlike in the SDK.
        for (EMConnectionListener listener : connectionListeners) listener.onConnected();
    }

    /**
     * unbindToken is ignored here; the SDK uses it to unbind the device's push token.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
            if (context != null) prefs().edit().remove("current_user").apply();
            chatManager.reset();
        }
        if (callback != null) callback.onSuccess();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("easemob_client", Context.MODE_PRIVATE);
    }
}
