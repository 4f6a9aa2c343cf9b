// Stand-in for the social share / sign-in SDK (cn.sharesdk, not served): the QQ platform's name.
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
