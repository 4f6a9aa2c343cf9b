/*
 * Checks the first-run privacy consent on the splash screen and the frame's tabs. A launch shows
 * the privacy dialog unless the stored launch_privacy flag is false. Agreeing stores false,
 * schedules the init job and starts the frame. Disagreeing swaps in an exit dialog and starts
 * nothing. Started activities are read from the application shadow after the main looper is idled.
 */
package com.qualeza.fast.splash

import android.app.Application
import android.app.job.JobScheduler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.core.app.JobIntentService
import app.dialog.ExitDialog
import app.dialog.PrivacyDialog
import com.orhanobut.hawk.Hawk
import com.qualeza.fast.R
import com.qualeza.fast.frame.FrameActivity
import com.qualeza.fast.module_lib.application.InitJobService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppRule

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val app = AppRule()

    /** JobIntentService keeps its enqueuers (with an earlier test's JobScheduler) in a static map. */
    @Before
    fun forgetEnqueuers() {
        // Clearing the static map makes the next enqueue create a new enqueuer bound to this
        // test's JobScheduler, so the pending-job assertion sees the job.
        val field = JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer")
        field.isAccessible = true
        (field.get(null) as MutableMap<*, *>).clear()
        // Drops the dialogs remembered from earlier tests, so getLatestDialog returns only the
        // ones this test shows.
        ShadowDialog.reset()
    }

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Idles first so that an activity started from a posted message is recorded; returns null once
     * nothing more was started.
     */
    private fun nextStarted() = shadowOf(Looper.getMainLooper()).idle().let { shadowOf(RuntimeEnvironment.getApplication() as Application).nextStartedActivity }

    @Test
    fun firstLaunchAsksForConsentAndAgreeingOpensTheFrame() {
        launch()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.mTextContent)!!.text.contains("用户协议与隐私政策"))
        dialog.findViewById<TextView>(R.id.mBtnPositive)!!.performClick()
        // Hawk.get returns the default true only when no value is stored, so false proves the
        // choice was saved.
        assertFalse(Hawk.get("launch_privacy", true))
        // single() fails if the init job was scheduled twice or not at all.
        val jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java).allPendingJobs
        assertEquals(InitJobService::class.java.name, jobs.single().service.className)
        assertEquals(FrameActivity::class.java.name, nextStarted().component!!.className)
        // A second null read shows the frame was the only activity started.
        assertNull(nextStarted())
    }

    @Test
    fun laterLaunchGoesStraightToTheFrame() {
        // With false stored, as an earlier agreement leaves it, the splash skips the dialog.
        Hawk.put("launch_privacy", false)
        launch()
        // The is-check also holds when getLatestDialog returns null.
        assertFalse(ShadowDialog.getLatestDialog() is PrivacyDialog)
        assertEquals(FrameActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun disagreeingShowsTheExitDialog() {
        launch()
        (ShadowDialog.getLatestDialog() as PrivacyDialog).findViewById<TextView>(R.id.mBtnNegative)!!.performClick()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit is ExitDialog && exit.isShowing)
        assertNull(nextStarted())
    }

    @Test
    fun frameShowsThreeTabsAndATabPressSwitchesThePage() {
        // The frame is built directly, without the splash, so its tabs are checked on their own.
        val frame = Robolectric.buildActivity(FrameActivity::class.java).setup().get()
        val navigation = frame.findViewById<BottomNavigationView>(R.id.mNavigationView)
        val pager = frame.findViewById<ViewPager>(R.id.mViewPager)
        assertEquals(listOf("商城", "收藏", "我的"), (0 until navigation.menu.size()).map { navigation.menu.getItem(it).title.toString() })
        assertEquals(3, pager.adapter!!.count)
        navigation.findViewById<View>(R.id.tab_navigation_mine).performClick()
        // The mine tab maps to page 2 and collect to page 1, following the order of the three menu
        // titles.
        assertEquals(2, pager.currentItem)
        navigation.findViewById<View>(R.id.tab_navigation_collect).performClick()
        assertEquals(1, pager.currentItem)
    }
}
