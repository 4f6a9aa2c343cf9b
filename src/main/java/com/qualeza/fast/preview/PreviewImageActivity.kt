/*
 * Shows a horizontally paged, full-screen list of the image URLs passed in the "list" extra,
 * starting at the autowired page index. initData runs its steps in a fixed order. The toolbar and
 * orientation are set first. The adapter is then filled before the RecyclerView receives it and
 * scrolls to pageIndex, and only after that is the indicator drawn. A snap helper keeps pageIndex
 * in step with the page the user flings to. Tapping or exiting an image leaves through
 * onBackPressed, which sets an OK result carrying resultList.
 */
package com.qualeza.fast.preview

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.ui.binding2.PreviewActivityBinding
import app.base.BaseActivity2
import app.base.Task
import app.preview.ImagePreviewAdapter
import app.client.common.res.transition.TextChangeTransition
import androidx.recyclerview.widget.PagerSnapHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qualeza.fast.R

/**
 * The type 图片预览页面
 */
@Route(path = "/app/preview")
class PreviewImageActivity : BaseActivity2<PreviewActivityBinding, Task<*>>() {

  /**
   * Read once on first use; a missing extra gives an empty list, so the adapter and indicator see
   * size 0 rather than null.
   */
  private val imageUrls: List<String> by lazy {
    this@PreviewImageActivity.intent.getStringArrayListExtra("list") ?: listOf()
  }

  /**
   * Set by the ARouter injector from the "index" extra, then overwritten on every snap.
   */
  @kotlin.jvm.JvmField
  @Autowired(name = "index")
  var pageIndex: Int = 0
  private lateinit var mAdapter: ImagePreviewAdapter

  override fun initData() {
    setupToolbar()
    lockPortrait()
    initAdapter()
    setupRecycler()
    updateIndicator(pageIndex)
  }

  private fun initAdapter() {
    mAdapter = ImagePreviewAdapter().apply {
      setOnImageClickListener {
        this@PreviewImageActivity.onBackPressed()
      }
      setOnDragListener { _, isDrag, offset ->
      }
      setOnExitListener {
        this@PreviewImageActivity.onBackPressed()
      }
      setList(imageUrls)
    }
  }

  private fun setupRecycler() {
    with(mViewBinding.recyclerView) {
      layoutManager = LinearLayoutManager(this@PreviewImageActivity, LinearLayoutManager.HORIZONTAL, false)
      adapter = mAdapter
      scrollToPosition(pageIndex)
    }

    object : PagerSnapHelper() {
      /**
       * Runs when a fling settles; the chosen position is stored and shown in the indicator before
       * it is returned to the snap helper.
       */
      override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        pageIndex = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        updateIndicator(pageIndex)
        return pageIndex
      }
    }.attachToRecyclerView(mViewBinding.recyclerView)

  }

  private fun lockPortrait() {
    // Portrait is requested on every SDK level except O.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
  }

  private fun setupToolbar() {
    fitStatusBarView(toolbar)
    setStatusBarColor(android.R.color.black)
    val drawable = toolbar.navigationIcon!!.mutate()
    DrawableCompat.wrap(drawable).setTint(Color.WHITE)
  }

  private fun updateIndicator(index: Int) {
    // animate the indicator text change
    TransitionManager.beginDelayedTransition(mViewBinding.mTextIndicator.parent as ViewGroup,
        TextChangeTransition().setBehavior(3))
    // Turns the zero-based index into a one-based label, e.g. index 2 of 5 URLs shows 3 and 5; an
    // index past the last item is shown unchanged.
    mViewBinding.mTextIndicator.text =
        getString(R.string.preview_indicator,
            if (index > imageUrls.size - 1) index else index + 1, imageUrls.size)
  }

  private val resultList by lazy<ArrayList<Int>> {
    arrayListOf<Int>()
  }

  override fun onBackPressed() {
    Intent().apply {
      putIntegerArrayListExtra("list", resultList)
    }.let {
      setResult(Activity.RESULT_OK, it)
    }
    super.onBackPressed()
  }
}
