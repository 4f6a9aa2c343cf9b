// Stand-in for the social share / sign-in SDK (cn.sharesdk, not served): the Wechat platform's name.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
