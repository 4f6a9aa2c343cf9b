package app.route

import android.content.Intent
import android.net.Uri
import app.shop.ui.ShopFragment
import com.qualeza.fast.component_shop.detail.GetSkuActivity
import com.qualeza.fast.frame.FrameActivity
import com.qualeza.fast.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppRule
import testsupport.hostFragment

/** Resource navigation: a shop home entry and a deep link open the page their type names. */
@RunWith(RobolectricTestRunner::class)
class ResourceNavigatorTest {
    @get:Rule
    val app = AppRule()

    /** The first activity started from the application that is of class [name]. */
    private fun started(name: String): Intent {
        var found: Intent? = null
        AppRule.await {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next?.component?.className == name) found = next
            found != null
        }
        return found!!
    }

    @Test
    fun urlEntryOfTheShopHomeOpensItsWebPage() {
        val fragment = hostFragment(ShopFragment())
        val entries = fragment.mViewBinding.recyclerView
        AppRule.await { entries.adapter!!.itemCount == 5 && entries.findViewHolderForAdapterPosition(4) != null }
        entries.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val web = started(WebActivity::class.java.name)
        assertEquals("https://www.app.example/activity/9", web.getStringExtra("url"))
        assertEquals("新人活动", web.getStringExtra("title"))
    }

    @Test
    fun deepLinkToTheFrameOpensTheProduct() {
        val frame = Robolectric.buildActivity(FrameActivity::class.java).setup()
        frame.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("fast://app/frame?resource_type=product&resource_id=101")))
        assertEquals("101", started(GetSkuActivity::class.java.name).getStringExtra("sku_id"))
    }
}
