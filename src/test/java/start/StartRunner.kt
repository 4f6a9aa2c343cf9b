/*
 * Runs the app's launch under Robolectric and prints each screen's visible texts, for reading
 * rather than asserting. It builds the splash screen, prints it and the privacy dialog, then
 * agrees. It then builds whichever activity was started and waits until the shop tab has category
 * tabs and a visible product list with rows. Only then is that activity printed.
 */
package start

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.shop.ui.ShopFragment
import app.shop.ui.ShopListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qualeza.fast.R
import com.qualeza.fast.splash.SplashActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppRule

/**
 * The start command (README), not a test: launches the launcher activity under Robolectric, with the backend
 * stand-in running, and prints what each screen shows; then agrees to the privacy policy and prints the frame.
 */
@RunWith(RobolectricTestRunner::class)
class StartRunner {
    @get:Rule
    val app = AppRule()

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("SplashActivity", splash.window.decorView)
        // Without a dialog, or below without a started activity, the run ends after what it has
        // printed.
        val dialog = ShadowDialog.getLatestDialog() ?: return
        show("PrivacyDialog", dialog.window!!.decorView)
        dialog.findViewById<View>(R.id.mBtnPositive)!!.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication() as Application).nextStartedActivity ?: return
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        val frame = Robolectric.buildActivity(type, next).setup().get()
        // the shop tab's first answers: its category tabs and the first page of products
        val shop = (frame as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ShopFragment>().first()
        AppRule.await {
            shop.mViewBinding.tabLayout.tabCount > 0 && shop.childFragmentManager.fragments
                .filterIsInstance<ShopListFragment>().any { it.isVisible && it.mViewBinding.recyclerView.childCount > 0 }
        }
        show(type.simpleName, frame.window.decorView)
    }

    private fun show(title: String, root: View) {
        println("=== $title")
        walk(root, "  ")
    }

    private fun walk(view: View, indent: String) {
        // Views that are invisible or gone are skipped together with all their children.
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is BottomNavigationView -> {
                val menu = view.menu
                val tabs = (0 until menu.size()).joinToString(" | ") {
                    val item = menu.getItem(it)
                    // The selected tab is wrapped in brackets, so three tabs with the middle one
                    // selected print as a | [b] | c.
                    if (item.itemId == view.selectedItemId) "[${item.title}]" else "${item.title}"
                }
                println("${indent}tabs: $tabs")
                // Returning here keeps the navigation's own inner labels from being printed a
                // second time.
                return
            }
            is TextView -> if (view.text.isNotBlank()) println("$indent${view.javaClass.simpleName}: ${view.text}")
        }
        // The indent stays the same at every depth, so the output is a flat list in visiting
        // order.
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), indent)
    }
}
