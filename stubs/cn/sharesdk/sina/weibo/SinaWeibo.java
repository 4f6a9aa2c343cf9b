// Stand-in for the social share / sign-in SDK (cn.sharesdk, not served): the SinaWeibo platform's name.
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
