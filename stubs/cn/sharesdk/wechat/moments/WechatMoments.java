// Stand-in for the social share / sign-in SDK (cn.sharesdk, not served): the WechatMoments platform's name.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
