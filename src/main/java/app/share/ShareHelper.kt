/*
 * Opens the OnekeyShare sheet for text, link or image content. Both public entry points turn null
 * fields into empty strings and pass everything to showShareSheet. That method configures a fresh
 * OnekeyShare for each call, chooses between remote URL and local path for the image, and attaches
 * a WeChat customizer when asked. It also wires a listener that passes only successful completions
 * on to the caller's callback.
 */
package app.share

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare
import app.share.wechat.WechatShareCustomizer
import com.mob.MobSDK
import java.util.regex.Pattern

object ShareHelper {

    fun shareToPlatform(
        platform: String, title: String?, text: String?,
        url: String?, imgUrl: String, wxUserName: String = "", wxPath: String = "",
        callback: ((Platform) -> Unit)? = null
    ) {
        showShareSheet(
            platform,
            title ?: "",
            text ?: "",
            url ?: "",
            imgUrl,
            wxUserName,
            wxPath,
            callback
        )
    }

    // 分享图片
    fun shareImageToPlatform(
        platform: String, title: String?, text: String?,
        url: String?, image: String?,
        callback: ((Platform) -> Unit)? = null
    ) {
        showShareSheet(
            platform,
            title ?: "",
            text ?: "",
            url ?: "",
            image ?: "",
            "",
            "",
            callback
        )
    }

    private fun showShareSheet(
        platform: String,
        title: String,
        text: String,
        url: String,
        image: String,
        wxUserName: String,
        wxPath: String,
        callback: ((Platform) -> Unit)?
    ) {
        val oks = OnekeyShare()
        //关闭sso授权
        oks.disableSSOWhenAuthorize()

        // An empty platform name leaves the platform unset on the sheet.
        if (platform.isNotEmpty()) {
            oks.setPlatform(platform)
        }

        // title标题
        oks.setTitle(title)
        // titleUrl跳转链接
        oks.setTitleUrl(url)
        // text是分享文本
        oks.setText(text)
        if (Pattern.matches("[a-zA-z]+://[^\\s]*", image)) {
            oks.setImageUrl(image)
        } else {
            oks.setImagePath(image)
        }

        oks.setUrl(url)
        oks.setSilent(true)
        oks.setSite("get我的运动生活")
        oks.setSiteUrl("http://www.exampleco.example/app")

        // The WeChat customizer is added only when a user name is given; wxPath without a user
        // name has no effect.
        if (wxUserName.isNotEmpty()) {
            oks.setShareContentCustomizeCallback(WechatShareCustomizer(wxUserName, wxPath))
        }

        oks.callback = ShareCallback(platform, title, url, text, image, wxUserName, wxPath, callback)

        // 启动分享GUI
        oks.show(MobSDK.getContext())
    }

    /**
     * Holds every share argument but uses only the callback: onComplete passes it the platform
     * that shared, and errors and cancellations are ignored.
     */
    private class ShareCallback(
        private val platform: String,
        private val title: String,
        private val url: String,
        private val text: String,
        private val image: String,
        private val wxUserName: String,
        private val wxPath: String,
        private val callback: ((Platform) -> Unit)?
    ) : PlatformActionListener {
        override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
            callback?.invoke(platform)
        }

        override fun onError(platform: Platform, i: Int, throwable: Throwable) {
        }

        override fun onCancel(platform: Platform, i: Int) {
        }
    }
}
