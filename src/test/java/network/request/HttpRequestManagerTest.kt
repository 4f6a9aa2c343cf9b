/*
 * Tests the request helper, which subscribes to an API observable and reports either a success
 * message or an error code and message to callbacks. Each case sends through a new helper on a
 * plain activity, waits for a result field, and checks the server's records, the loading dialog or
 * the toast. The cases are a signed-in success, a server refusal, an unknown token, an HTTP error
 * on a missing path, no network, and the multi-state mode with retry.
 */
package network.request

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import app.api.AppApiProvider
import app.http.error.RetrofitApi
import com.orhanobut.hawk.Hawk
import com.qualeza.fast.R
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import com.qualeza.fast.module_lib.state.MultiMode
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.http.GET
import testsupport.AppRule

@RunWith(RobolectricTestRunner::class)
class HttpRequestManagerTest {
    @get:Rule
    val app = AppRule()

    /** An endpoint the server does not have. */
    interface Api {
        // No route on the test server has this path, so the call fails at the HTTP level.
        @GET("api/nowhere")
        fun nowhere(): Observable<BaseResponse<Void>>
    }

    /**
     * JUnit creates a new test instance per test, so each test gets its own plain activity and
     * empty result fields.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val api get() = AppApiProvider.appApi
    private var success: String? = null
    /**
     * Set by the error callback as code to message; null means no error has been reported yet.
     */
    private var error: Pair<Int, String>? = null

    /**
     * loading asks the helper to show a dialog while the request runs.
     */
    private fun send(observable: Observable<BaseResponse<Void>>, loading: Boolean = false) {
        HttpRequestManager(activity).requestWithCallback(observable, SuccessCallback { msg, _ -> success = msg },
                ErrorCallback { code, msg -> error = code to msg }, loading)
    }

    /**
     * The cart rows of the default signed-in user, compared before and after to show whether the
     * cart was cleared.
     */
    private fun cart() = app.server.table("cart").filter { it.get("phone").asString == "13800000001" }

    @Test
    fun signedInRequestCarriesTokenAndUserAgent() {
        app.login()
        var userAgent: String? = null
        // The handler records the user-agent header and passes the request only with a known
        // token, through requireUser.
        app.server.on("POST", "api/my/product_ships/clear_cart") { userAgent = it.headers["user-agent"]; it.requireUser(); null }
        send(api.clearCart(), loading = true)
        // The dialog is already showing before anything is awaited, so it opens as soon as the
        // request is sent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        AppRule.await { success != null }
        assertEquals("ok", success)
        assertTrue(userAgent!!.startsWith("get fast/"))
        // Once success is delivered, the dialog has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun failedStatusGivesServerCodeAndMessage() {
        val before = cart().size
        // Without a sign-in the server refuses, its code and message reach the error callback, and
        // the cart stays as it was.
        send(api.clearCart())
        AppRule.await { error != null }
        assertEquals(401 to "请先登录", error)
        assertEquals(before, cart().size)
    }

    @Test
    fun unknownTokenIsHttp401AndSignsOut() {
        app.login()
        // Clearing the server's token map makes the stored token unknown, and the helper is then
        // expected to remove Hawk's login flag.
        app.server.tokens.clear()
        send(api.clearCart())
        AppRule.await { error != null }
        assertEquals(-101 to "账号或密码错误", error)
        assertFalse(Hawk.contains("login"))
    }

    @Test
    fun httpErrorGivesHandlerMessage() {
        send(RetrofitApi.getInstance().retrofit.create(Api::class.java).nowhere())
        AppRule.await { error != null }
        assertEquals(-101 to "网络超时, 请重试", error)
    }

    @Test
    fun offlineSendsNothing() {
        app.login()
        val before = cart().size
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the helper fails at once. error is checked without waiting, no
        // dialog is shown even with loading set, and the hint is toasted.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        send(api.clearCart(), loading = true)
        val hint = activity.getString(R.string.network_unavailable)
        assertEquals(-100 to hint, error)
        assertEquals(hint, ShadowToast.getTextOfLatestToast())
        assertEquals(null, ShadowDialog.getLatestDialog())
        // Gives any request time to reach the server before the cart count is compared.
        Thread.sleep(200)
        assertEquals(before, cart().size)
    }

    @Test
    fun multiModeShowsErrorThenRetryShowsContent() {
        val states = mutableListOf<String>()
        var retry: Runnable? = null
        val request = HttpRequestManager(activity)
        request.setMultiMode(object : MultiMode {
            override fun showLoading() { states += "loading" }
            override fun showContent() { states += "content" }
            override fun showError() { states += "error" }
            override fun retry(action: Runnable) { retry = action }
            override fun release() {}
        })
        // Signed out, the request reports loading and then error, and hands its retry action to
        // the mode.
        request.requestMulti(api.clearCart(), SuccessCallback { msg, _ -> success = msg }, true)
        // Two states means loading and error have both been reported, so retry has been set.
        AppRule.await { states.size == 2 }
        app.login()
        // After login the same request runs again, clears the cart, and the mode shows content.
        retry!!.run()
        AppRule.await { success != null }
        assertEquals(listOf("loading", "error", "content"), states)
        assertTrue(cart().isEmpty())
    }
}
