package cn.sharesdk.framework;

/** Stand-in for the share SDK's PlatformDb (ShareSDK, not served): the account a platform signed in, empty here. */
public class PlatformDb {
    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserGender() {
        return "";
    }

    public String getToken() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public long getExpiresTime() {
        return 0;
    }
}
