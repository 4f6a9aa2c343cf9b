/*
 * Clickable text span that opens the in-app web route, passing its title and url, and draws the
 * link in the set color without an underline. Each setter returns the span so calls can be
 * chained.
 */
package app.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.module_lib.util.AppContextHolder

class LinkSpan : ClickableSpan() {
    private var url = ""
    private var title = ""
    private var color = 0
    fun setTitleRes(strRes: Int): LinkSpan {
        // Resolves the string resource through the app-wide context held by AppContextHolder.
        title = AppContextHolder.get().context.getString(strRes)
        return this
    }

    fun setColor(color: Int): LinkSpan {
        this.color = color
        return this
    }

    fun setUrl(url: String?): LinkSpan {
        this.url = url ?: ""
        return this
    }

    fun setTitle(title: String?): LinkSpan {
        this.title = title ?: ""
        return this
    }

    override fun onClick(widget: View) {
        // Cancels input still pending on the widget, such as a long press, before navigating.
        widget.cancelPendingInputEvents()
        ARouter.getInstance().build("/app/web").withString("title", title).withString("url", url).greenChannel().navigation()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
