// Stand-in for the social share / sign-in SDK (cn.sharesdk, not served): the QZone platform's name.
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
