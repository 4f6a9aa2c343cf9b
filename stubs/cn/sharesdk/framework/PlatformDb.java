// Stand-in for the social share / sign-in SDK (cn.sharesdk, not served): a platform's stored authorization.
// Nothing is ever authorized on this device (no client app), so every field is empty.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public long getExpiresTime() {
        return 0L;
    }
}
