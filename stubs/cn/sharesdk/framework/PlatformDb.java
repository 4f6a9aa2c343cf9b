// Stand-in for the social share / sign-in SDK (cn.sharesdk, not served): a platform's stored authorization,
// set when the user authorizes (Platform.showUser) and cleared by Platform.removeAccount; no gender or icon is given.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String token;
    private long expiresTime;

    void authorize(String userId, String userName, String token, long expiresTime) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        this.expiresTime = expiresTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
