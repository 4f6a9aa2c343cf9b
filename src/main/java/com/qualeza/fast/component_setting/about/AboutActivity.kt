/*
 * Shows the About screen: it sets the title and version text, turns the fourth row into text with
 * two tappable link ranges, and makes the first three rows open bundled HTML pages through the
 * "/app/web" route with a page title. initData runs the three setup steps once, and they share no
 * state beyond the view binding.
 */
package com.qualeza.fast.component_setting.about

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import app.resources2.ColorIds
import app.resources2.StringIds
import app.resources.binding2.TextRowBinding
import app.base.BaseActivity2
import app.base.Task as BaseTaskPresent
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.util.AppInfo
import app.span.LinkSpan

/**
 * 关于页面
 */
class AboutActivity : BaseActivity2<TextRowBinding, BaseTaskPresent<*>>() {
    /**
     * initVersion runs first because it also sets the screen title, before the rows are filled in.
     */
    override fun initData() {
        initVersion()
        initProtocolText()
        bindClickListeners()
    }

    /**
     * bind click listeners
     */
    fun bindClickListeners() {
        // All three rows build the same "/app/web" route with only the title and asset URL
        // changed; greenChannel makes ARouter skip its interceptors for these jumps.
        mViewBinding.firstText.setOnClickListener {
            ARouter.getInstance()
                    .build("/app/web")
                    .withString("title", "公司信息")
                    .withString("url", "file:///android_asset/web/companyInfo.html")
                    .greenChannel()
                    .navigation()
        }
        mViewBinding.secondText.setOnClickListener {

            ARouter.getInstance()
                    .build("/app/web")
                    .withString("title", "投诉维权")
                    .withString("url", "file:///android_asset/web/defend.html")
                    .greenChannel()
                    .navigation()
        }
        mViewBinding.thirdText.setOnClickListener {
            ARouter.getInstance()
                    .build("/app/web")
                    .withString("title", "联系我们")
                    .withString("url", "file:///android_asset/web/aboutUs.html")
                    .greenChannel()
                    .navigation()
        }
    }

    /**
     * init protocol text
     */
    fun initProtocolText() {
        mViewBinding.fourthText.let {
            // The link ranges are fixed character offsets, so the protocol string must be at least
            // 7 characters long or setSpan throws. For example, a 12-character string gives links
            // on characters 0–3 and 7–11, and leaves 4–6 as plain text.
            val span = SpannableString(this.getString(StringIds.protocolText))
            span.setSpan(
                    LinkSpan().setTitleRes(StringIds.userProtocolTitle)
                            .setUrl("file:///android_asset/web/userProtocol.html")
                            .setColor(ContextCompat.getColor(AppContextHolder.getInstance().context, ColorIds.linkColor)),
                    0,
                    4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // This range starts at 7 and runs to span.length, so the second link always reaches
            // the end of the string whatever its length.
            span.setSpan(
                    LinkSpan().setTitleRes(StringIds.privacyPolicyTitle)
                            .setUrl("https://www.shop.example/static/privacyPolicy.html?type=fast")
                            .setColor(ContextCompat.getColor(AppContextHolder.getInstance().context, ColorIds.linkColor)),
                    7,
                    span.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = span
            // Without a link movement method the TextView does not pass taps to its spans, and the
            // transparent highlight stops a tapped span from showing a coloured background.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * init version
     */
    fun initVersion() {
        setTitleText(this.getString(StringIds.aboutTitle))
        mViewBinding.mTextVersion.let {
            // The version name comes from AppInfo for this activity's package.
            it.text = AppInfo.getVersionName(this)
        }
    }
}
