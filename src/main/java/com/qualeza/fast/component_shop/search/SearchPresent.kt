/*
 * Supplies the search screen with hot keywords fetched from the network and a search history
 * persisted in Hawk, then reports the picked keyword back to the view. start must run first: it
 * builds the adapter that setHistory relies on, fires the keyword request and loads stored
 * history. Every way of choosing a keyword goes through addHistory, which saves the keyword and
 * then calls showKeyword: tapping a history row, tapping a hot keyword, or a keyboard search.
 */
package com.qualeza.fast.component_shop.search

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.ColorUtils as DensityUtils
import app.res.ids.ShopColors
import app.res.ids.ShopDrawables
import app.res.ids.ShopStrings
import app.shop.api.ShopApiProvider
import search.ui.SearchHistoryAdapter
import app.util2.ScreenSizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_shop.entity.search.SearchRsp
import com.orhanobut.hawk.Hawk

class SearchPresent : SearchContract.Present() {

    /**
     * Created in initAdapter; setHistory and clearHistory fail if called before it exists.
     */
    lateinit var mAdapter: SearchHistoryAdapter

    fun initAdapter() {
        mAdapter = SearchHistoryAdapter().apply {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            // Tapping a history row re-runs addHistory, moving that entry to the front and opening
            // it.
            setOnItemClickListener { _, _, position ->
                addHistory(data[position])
            }
            // Shown while the list is empty: a full-width, 40dp-tall centred hint text.
            setEmptyView(TextView(this@SearchPresent.context2).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(AppContextHolder.get().context, 40)
                )
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(AppContextHolder.get().context, ShopColors.emptyText))
                setText(ShopStrings.historyEmpty)
                textSize = 16f
            })
        }
        view.setAdapter(mAdapter)
    }

    fun setHistory(list: List<String>?) {
        mAdapter.setList(list)
        // Null and empty lists both hide the clear button, so clearing history also hides it.
        view.showCount(if (list.isNullOrEmpty()) View.GONE else View.VISIBLE)
    }

    fun clearHistory() {
        // Removing the key makes getHistory fall back to a new empty list.
        Hawk.delete("search_save")
        setHistory(null)
    }

    /**
     * Mutable so addHistory can reorder and store it; a missing key yields an empty list.
     */
    fun getHistory(): MutableList<String> = Hawk.get<MutableList<String>>("search_save") ?: mutableListOf<String>()


    fun requestNet() {
        request.requestRaw(ShopApiProvider.getApi().searchIndex(), SuccessCallback<SearchRsp> { _, item ->
            // three hot keywords per row
            val w = (ScreenSizeUtils.getScreenWidth(context2) - DensityUtils.dp2px(AppContextHolder.get().context, 45)) / 3
            // Each keyword becomes one chip w wide and 35dp tall; for a 1080px screen at density
            // 3, w = (1080 - 135) / 3 = 315px.
            item.keywords.forEach {
                view.setHint(TextView(context2).apply {
                    layoutParams = ViewGroup.LayoutParams(w, DensityUtils.dp2px(AppContextHolder.get().context, 35))
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(AppContextHolder.get().context, ShopColors.keywordText))
                    textSize = 12f
                    text = it
                    setBackgroundResource(ShopDrawables.keywordBackground)
                    setOnClickListener {
                        // A chip tap searches its own text through the same history path.
                        addHistory(text.toString())
                    }
                })
            }
        }, true)
    }

    fun addHistory(s: String?) {
        val list = getHistory()
        // Drops an earlier equal entry so a repeat moves to the front instead of duplicating; e.g.
        // [a, b] plus b becomes [b, a]. A null s matches nothing and is stored as an empty string.
        list.remove(s)
        // newest entry first
        list.add(0, s ?: "")
        Hawk.put("search_save", list)
        // The adapter is not refreshed here; showKeyword finishes the activity right after.
        view.showKeyword(s)
    }

    override fun start() {
        // Order matters: initAdapter creates mAdapter before setHistory uses it, and requestNet
        // adds chips later through its callback.
        initAdapter()
        requestNet()
        setHistory(getHistory())
    }

    companion object
}
