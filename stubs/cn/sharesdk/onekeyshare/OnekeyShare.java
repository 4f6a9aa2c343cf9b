package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for the share SDK's OnekeyShare (not served): collects the share fields and, for the chosen
 * platform, lets the customizer change them and shares them through {@link Platform#share}. With no platform
 * chosen it shows a list of the platforms (a plain dialog on the given context) and shares through the one picked.
 */
public class OnekeyShare {
    /** The platforms offered when none is chosen, with their labels. */
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QQ.NAME};
    private static final String[] LABELS = {"微信", "朋友圈", "微博", "QQ"};
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    /**
     * Silent mode is ignored here, because this class never shows an edit page. In OnekeyShare,
     * this flag decides whether that edit page is skipped.
     */
    public void setSilent(boolean silent) {
    }

    /**
     * The site name and link are dropped here; OnekeyShare passes them to QZone.
     */
    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public PlatformActionListener getCallback() {
        return callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** Without a chosen platform it offers the platforms (as the SDK's grid does) and shares through the one picked. */
    public void show(Context context) {
        if (platform == null) {
            new AlertDialog.Builder(context).setItems(LABELS, (dialog, which) -> share(PLATFORMS[which])).show();
            return;
        }
        share(platform);
    }

    private void share(String name) {
        Platform target = ShareSDK.getPlatform(name);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        target.setPlatformActionListener(callback);
        target.share(params);
    }
}
