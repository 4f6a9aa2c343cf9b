/*
 * Drives the feedback screen under Robolectric and checks both the messages it shows and the rows
 * that reach the server's suggestions table. open() logs in through AppRule before the activity is
 * built, and setup() then runs the activity through create, start and resume, so each test starts
 * on a screen that is already shown.
 */
package com.qualeza.fast.component_personal

import com.qualeza.fast.R
import com.qualeza.fast.component_personal.suggestion.SuggestionActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.AppRule
import testsupport.awaitMessage
import testsupport.awaitText

@RunWith(RobolectricTestRunner::class)
class SuggestionTest {
    @get:Rule
    val app = AppRule()

    private fun open(): SuggestionActivity {
        app.login()
        return Robolectric.buildActivity(SuggestionActivity::class.java).setup().get()
    }

    @Test
    fun emptyFeedbackRefusedThenSent() {
        val activity = open()
        // The view with id hintText is the submit control here. Tapping it with an empty field
        // must show a message and store nothing, which the size check of 0 proves.
        activity.findViewById<android.view.View>(R.id.hintText).performClick()
        activity.awaitMessage("请输入反馈内容")
        assertEquals(0, app.server.table("suggestions").size)

        // After text is entered, the same tap stores the text. single() fails if the tap stored no
        // row or more than one.
        activity.mViewBinding.mEditText.setText("希望多上新款")
        activity.findViewById<android.view.View>(R.id.hintText).performClick()
        activity.awaitText("感谢您的反馈")
        assertEquals("希望多上新款", app.server.table("suggestions").single().get("content").asString)
    }

    @Test
    fun overlongFeedbackIsCutTo500() {
        val activity = open()
        // 520 characters are set in one call. The field keeps only the first 500, so its length
        // reads 500 rather than 520, and the limit message then appears.
        activity.mViewBinding.mEditText.setText("好".repeat(520))
        assertEquals(500, activity.mViewBinding.mEditText.text.length)
        activity.awaitText("最多输入500字")
    }
}
