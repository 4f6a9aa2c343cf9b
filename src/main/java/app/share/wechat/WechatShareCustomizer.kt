/*
 * Changes the share parameters just before sharing. For the WeChat friends platform it switches
 * the share to type 11 and sets the user name and path given to the constructor. Other platforms,
 * and a null platform or null params, are left unchanged.
 */
package app.share.wechat

import cn.sharesdk.framework.Platform
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback
import cn.sharesdk.wechat.friends.Wechat

/**
 * 微信分享操作
 */
class WechatShareCustomizer(
  private val wxIUserName: String,
  private val wxIPath: String
) : ShareContentCustomizeCallback {

  override fun onShare(platform: Platform?, paramsToShare: Platform.ShareParams?) {

    platform?.run {
      if (Wechat.NAME == platform.name) {
        paramsToShare?.run {
          // mini program share type
          shareType = 11
          this.wxUserName = this@WechatShareCustomizer.wxIUserName
          this.wxPath = this@WechatShareCustomizer.wxIPath
        }
      }
    }
  }
}
