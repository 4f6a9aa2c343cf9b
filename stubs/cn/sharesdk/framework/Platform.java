// Stand-in for the social share / sign-in SDK (cn.sharesdk, not served): a sign-in platform.
// Authorization needs the platform's client app, which this device lacks: showUser reports an error
// to the listener (on the main thread, after the caller's own setup, as the SDK does).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Single sign-on through the client app or a web page: neither exists here. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Reads the user's profile; without a valid authorization the client app is asked first. */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " client is not installed"));
        });
    }

    /** Drops the stored authorization (there is none). */
    public void removeAccount(boolean removeCookie) {
    }
}
