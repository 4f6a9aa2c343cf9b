/*
 * Opens the message centre through its ARouter path and follows its three entries: system notices,
 * comments and conversations. Screens the app starts are only recorded by Robolectric, so
 * started() builds the activity of the last recorded intent. LostRoutes catches paths with no
 * screen, which is how the conversation entry is checked. Unread counts are read from stat views
 * and count as empty while hidden.
 */
package com.qualeza.fast.component_personal

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.qualeza.fast.R
import com.qualeza.fast.component_personal.entity.message.SystemNoticeRsp
import java.time.Duration
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.AppRule
import testsupport.awaitText

@RunWith(RobolectricTestRunner::class)
class MessageCentreTest {
    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() {
        app.login()
        // install clears the lost paths of earlier tests and registers the degrade service before
        // any navigation.
        LostRoutes.install()
    }

    /** Starts the screen the app asked for last, as the system would. */
    @Suppress("UNCHECKED_CAST")
    private fun started(): ActivityController<Activity> {
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The activity class is loaded by the name in the intent's component, so any started
        // screen can be built; the controller is returned so a test can pause and resume it.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    private fun Activity.list() = findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>

    /**
     * A hidden count reads as the empty string, so a cleared badge compares equal to "".
     */
    private fun Activity.stat(id: Int) = findViewById<android.widget.TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    @Test
    fun countsCommentsNoticesAndConversations() {
        ARouter.getInstance().build("/personal/message").navigation()
        val centre = started()
        // Two notices and two comments are unread at first.
        AppRule.await { centre.get().stat(R.id.statThird) == "2" }
        assertEquals("2", centre.get().stat(R.id.statSecond))

        centre.get().findViewById<View>(R.id.frameThird).performClick()
        val notices = started().get()
        AppRule.await { notices.list().data.size == 2 }
        notices.awaitText("双十二活动开始啦")
        // Pausing and resuming the centre makes it load its counts again; after the notices were
        // opened, the notice count is hidden.
        centre.pause().resume()
        AppRule.await { centre.get().stat(R.id.statThird) == "" }

        centre.get().findViewById<View>(R.id.frameSecond).performClick()
        val comments = started().get()
        comments.awaitText("小美 回复了你")
        comments.awaitText("阿杰 评论了你")
        // Spinner position 2 narrows the comments to the single reply.
        comments.findViewById<androidx.appcompat.widget.AppCompatSpinner>(R.id.spinner).setSelection(2)
        AppRule.await { comments.list().data.size == 1 }
        comments.awaitText("小美 回复了你")

        centre.get().findViewById<View>(R.id.frameFirst).performClick()
        // The conversation entry has no screen in the build, so its path comes from the lost list.
        assertEquals("/app/conversation", LostRoutes.opened())
    }

    @Test
    fun systemNoticesLoadMoreUntilTheEnd() {
        val notices = app.server.table("system_notices")
        // Adds ten notices, ids 3 to 12, to the two seeded ones, twelve in all, while the first
        // page shows ten.
        for (id in 3..12) notices.add(JsonObject().apply {
            addProperty("id", id); addProperty("title", "通知$id"); addProperty("formatted_published_at", "2026-12-13")
            addProperty("resourceable_id", ""); addProperty("url", ""); add("read_by", JsonArray())
        })
        ARouter.getInstance().build("/personal/message").navigation()
        started().get().findViewById<View>(R.id.frameThird).performClick()
        val screen = started().get()
        AppRule.await { screen.list().data.size == 10 }
        // Runs the main looper 100 ms ahead so the first page settles; scrolling to position 10,
        // past the first page, makes the list load the rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        screen.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(10)
        AppRule.await { screen.list().data.size == 12 }
        // After the second page the last entry is a seeded notice, not one of the ten added here.
        assertEquals("欢迎来到快乐购", (screen.list().data.last() as SystemNoticeRsp).title)
    }
}
