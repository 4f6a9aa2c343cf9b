package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the share SDK's Platform (ShareSDK, not served): one share/sign-in platform by name.
 * A share reaches no app here: it is kept in {@link #SHARED} and reported complete to the listener.
 * Sign-in has no platform to ask: showUser authorizes locally with this device's account of the platform and
 * reports its profile to the listener (on the main thread, after the caller's own setup, as the SDK does).
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARING = 9;
    /** Every share sent through a platform, oldest first. */
    public static final List<ShareParams> SHARED = new ArrayList<>();

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Single sign-on through the client app or a web page: neither exists here. */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Reads the authorized user's profile (the app passes no account); without an authorization the user authorizes
     * first: here with the device's account of the platform, whose id is made from the platform and the asking app
     * (a platform gives each app its own id), and a fresh token.
     */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (db.getUserId() == null) {
                // QQ and QZone sign in with the same QQ account
                String owner = name.equals("QZone") ? "QQ" : name;
                String id = String.format("%08x", (owner + "/" + MobSDK.getContext().getPackageName()).hashCode());
                db.authorize(id, name + "用户" + id.substring(0, 4), "token-" + UUID.randomUUID(),
                        System.currentTimeMillis() + 7200_000L);
            }
            HashMap<String, Object> user = new HashMap<>();
            user.put(name.equals("Wechat") ? "unionid" : "id", db.getUserId());
            user.put("nickname", db.getUserName());
            if (listener != null) {
                listener.onComplete(this, ACTION_USER_INFOR, user);
            }
        });
    }

    /** Drops the stored authorization. */
    public void removeAccount(boolean removeCookie) {
        // The removeCookie flag is ignored here; ShareSDK's removeAccount also clears the
        // platform's web login cookies when the flag is true.
        db.authorize(null, null, null, 0L);
    }

    /**
     * Nothing leaves the device here. The params are only appended to SHARED, and the listener
     * gets onComplete at once, on the calling thread, with an empty map. onError and onCancel are
     * never called. ShareSDK hands the content to the platform and reports only when the platform
     * answers.
     */
    public void share(ShareParams params) {
        params.platform = name;
        SHARED.add(params);
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARING, new HashMap<>());
        }
    }

    /** What is shared: the fields the app sets. */
    public static class ShareParams {
        private String platform;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private int shareType;
        private String wxUserName;
        private String wxPath;

        public String getPlatform() { return platform; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getTitleUrl() { return titleUrl; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getImagePath() { return imagePath; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public int getShareType() { return shareType; }
        public void setShareType(int shareType) { this.shareType = shareType; }
        public String getWxUserName() { return wxUserName; }
        public void setWxUserName(String wxUserName) { this.wxUserName = wxUserName; }
        public String getWxPath() { return wxPath; }
        public void setWxPath(String wxPath) { this.wxPath = wxPath; }
    }
}
