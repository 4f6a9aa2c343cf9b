/*
 * Hosts the search screen and acts as the SearchView that SearchPresent drives. The presenter
 * hands it hot-keyword views and a history adapter, while the activity turns keyboard searches and
 * the clear button into presenter calls. When the presenter reports a chosen keyword, the activity
 * either returns it to its caller or opens the category detail route. In both cases it then
 * finishes.
 */
package com.qualeza.fast.component_shop.search

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.AppContextHolder
import app.res.ids.ShopDrawables
import app.ui.binding.FlowSearchBinding
import search.ui.SearchView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

class SearchActivity : BaseActivity2<FlowSearchBinding, SearchPresent>(), SearchView {

    /**
     * Injected by ARouter from the launch extras; when true, the chosen keyword goes back to the
     * caller as a result instead of opening another screen.
     */
    @Autowired(name = "search_need_result")
    @JvmField
    var needResult = false

    override fun setHint(view: TextView) {
        mViewBinding.tagFlow.addView(view)
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        // The list gets a vertical layout with a divider drawn between rows before the adapter is
        // attached.
        mViewBinding.list.let {
            it.layoutManager = LinearLayoutManager(this)
            val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(ContextCompat.getDrawable(AppContextHolder.get().context, ShopDrawables.divider)!!)
            it.addItemDecoration(decoration)
            it.setHasFixedSize(true)

            it.adapter = adapter
        }
    }

    override fun initData() {
        addListener()
    }

    fun addListener() {
        // Only the search action with non-blank trimmed text is acted on, yet the listener returns
        // true for every action, so all editor actions are consumed, including empty searches.
        mViewBinding.input.setOnEditorActionListener { view, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val pas = view.text.toString().trim()
                    // addHistory saves the text and then calls back showKeyword, which closes this
                    // screen.
                    if (pas.isNotEmpty()) presenter.addHistory(pas)
                }
            }
            true
        }

        mViewBinding.mBtnClear.setOnClickListener {
            presenter.clearHistory()
        }
    }

    override fun showKeyword(keyword: String?) {
        // Both branches send the keyword as category_name with category_type 1; keyword can be
        // null when addHistory received null.
        if (needResult) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("category_name", keyword)
                putExtra("category_type", 1)
            })
        } else {
            ARouter.getInstance().build("/shop/category/detail")
                .withString("category_name", keyword)
                .withInt("category_type", 1)
                .greenChannel()
                .navigation()
        }
        // Runs on both paths, so the screen closes whether the keyword was returned or forwarded.
        finish()
    }

    // count is a View visibility value for the clear button
    override fun showCount(count: Int) {
        // Started before the visibility change so the clear button slides in or out from the end
        // edge.
        TransitionManager.beginDelayedTransition(mViewBinding.contentLayout, Slide(Gravity.END))
        mViewBinding.mBtnClear.visibility = count
    }

    override fun isStateLayoutEnabled(): Boolean = true

}
