/*
 * Shows a small, non-focusable popup that holds one image placed next to a given view, and makes
 * the image bob up and down. The constructor builds the image view and then sizes the window
 * around it. showWithAnimation positions the window from the parent's screen coordinates and
 * starts the animation.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.ids.DialogIds
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.dpToPx

class GuidePopup(private val context: Context, private val parent: View) : PopupWindow(context) {

  companion object

  private lateinit var mRootView: ImageView

  /**
   * initRootView must run before configureWindow, which sets mRootView as the content view and
   * would fail while the lateinit is still unset.
   */
  init {
    initRootView()
    configureWindow()
  }

  private fun initRootView() {
    mRootView = ImageView(context).apply {
      setImageResource(DialogIds.buttonId)
      layoutParams =
        LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
          setMargins(
            0,
            AppContextHolder.instance.context.dpToPx(20),
            0,
            0
          )
        }
    }
  }

  private fun configureWindow() {
    width = AppContextHolder.instance.context.dpToPx(100)
    height = AppContextHolder.instance.context.dpToPx(50)
    contentView = mRootView
    isFocusable = false
    isOutsideTouchable = true
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  fun showWithAnimation() {
    val intArray = IntArray(2)
    // The array receives the parent's screen x and y, and NO_GRAVITY treats the offsets below as
    // absolute coordinates. For example, a parent at y=500 with a height of 100 puts the popup at
    // y=440.
    parent.getLocationOnScreen(intArray)

    // shown above the parent view, slightly shifted left
    showAtLocation(
      parent,
      Gravity.NO_GRAVITY,
      intArray[0] - AppContextHolder.instance.context.dpToPx(10),
      intArray[1] - (parent.height * 0.6).toInt()
    )

    // Each leg moves the image 10dp up or back down over 1000 ms. REVERSE with 1000 repeats gives
    // 1001 legs, about 17 minutes.
    TranslateAnimation(
      0F,
      0F,
      0F,
      AppContextHolder.instance.context.dpToPx(-10).toFloat()
    ).apply {
      duration = 1000
      repeatCount = 1000
      repeatMode = Animation.REVERSE
    }.also {
      mRootView.animation = it
      it.startNow()
    }
  }
}
