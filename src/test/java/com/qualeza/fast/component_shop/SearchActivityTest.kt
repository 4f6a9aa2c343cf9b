/*
 * Checks the search screen's hot words, the search history kept in Hawk under search_save, and the
 * clear button. open() builds the activity and waits until three hot-word tags appear in tagFlow.
 * A search, whether by tag or by the keyboard's search action, writes the word to the front of the
 * history and finishes the screen. Blank input does neither.
 */
package com.qualeza.fast.component_shop

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.qualeza.fast.component_shop.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.AppRule

/** Search, opened by Intent from the shop home (and the category screens). */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @get:Rule
    val app = AppRule()

    private fun open(): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        AppRule.await { activity.mViewBinding.tagFlow.childCount == 3 }
        return activity
    }

    @Test
    fun hotWordFromServerIsSearchedAndKeptFirstInHistory() {
        // History is seeded before the screen opens, which is why the clear button shows as
        // visible.
        Hawk.put("search_save", mutableListOf("运动裤", "卫衣"))
        val activity = open()
        assertEquals(listOf("跑鞋", "卫衣", "双肩包"), (0 until 3).map { (activity.mViewBinding.tagFlow.getChildAt(it) as TextView).text.toString() })
        assertEquals(View.VISIBLE, activity.mViewBinding.mBtnClear.visibility)
        // Tag 1 is a word already in the history, so the saved list gains no entry: the word moves
        // from second place to first.
        activity.mViewBinding.tagFlow.getChildAt(1).performClick()
        // a repeated word moves to the front instead of standing twice
        assertEquals(listOf("卫衣", "运动裤"), Hawk.get<List<String>>("search_save"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun typedKeywordIsSavedAndEmptyOneIgnored() {
        val activity = open()
        val input = activity.mViewBinding.input
        // Three spaces count as empty: no history is written and the screen stays open.
        input.setText("   ")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertNull(Hawk.get<List<String>>("search_save"))
        assertFalse(activity.isFinishing)
        // The surrounding spaces are trimmed before saving, so the stored word has none.
        input.setText(" 跑鞋 ")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("跑鞋"), Hawk.get<List<String>>("search_save"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun clearingHistoryEmptiesListAndHidesButton() {
        Hawk.put("search_save", mutableListOf("跑鞋"))
        val activity = open()
        activity.mViewBinding.mBtnClear.performClick()
        // Clearing deletes the key itself, not just its items, and also empties the adapter's
        // list.
        assertFalse(Hawk.contains("search_save"))
        assertEquals(View.GONE, activity.mViewBinding.mBtnClear.visibility)
        assertEquals(0, activity.presenter.mAdapter.data.size)
    }
}
