/*
 * Walks the settings screen and the screens it opens (account and security, password change,
 * about, permissions). It checks navigation targets, shown text, and the effects on the server's
 * tables and tokens, the Hawk store and the chat login. openSettings logs in with a phone, routes
 * to /setting/index through ARouter and returns the started SettingActivity. Entry taps are
 * checked through nextStarted(), and each value that appears after a request is awaited with
 * awaitText or AppRule.await instead of being asserted at once.
 */
package com.qualeza.fast.component_setting

import android.net.ConnectivityManager
import android.provider.Settings
import android.text.Spanned
import android.view.View
import android.widget.TextView
import android.text.style.ClickableSpan
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import com.qualeza.fast.R
import com.qualeza.fast.component_account.change.ChangePwdActivity
import com.qualeza.fast.component_setting.about.AboutActivity
import com.qualeza.fast.component_setting.account.AccountActivity
import com.qualeza.fast.component_setting.address.index.AddressActivity
import com.qualeza.fast.component_setting.frame.SettingActivity
import com.qualeza.fast.component_setting.permission.PermissionActivity
import com.qualeza.fast.module_res.entity.user.UserRsp
import app.chat.ChatUserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppRule
import java.io.File
import testsupport.awaitText
import testsupport.nextStarted
import testsupport.startedScreen

/** Settings, account and security, about and permissions, each opened where the app opens it. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @get:Rule
    val app = AppRule()

    /**
     * The default phone matches the token key token-13800000001 checked at logout. Passing another
     * phone logs in as a different user, as in the platform sign-in test.
     */
    private fun openSettings(phone: String = "13800000001"): SettingActivity {
        app.login(phone)
        ARouter.getInstance().build("/setting/index").greenChannel().navigation()
        return startedScreen()
    }

    @Test
    fun settingsOpenEachEntry() {
        val settings = openSettings().mViewBinding
        settings.textOne.performClick()
        // Reading the started intent right after each click pairs every entry row with the screen
        // it opens.
        assertEquals(AccountActivity::class.java.name, nextStarted().component!!.className)
        settings.textFour.performClick()
        assertEquals(AddressActivity::class.java.name, nextStarted().component!!.className)
        settings.textSix.performClick()
        assertEquals(PermissionActivity::class.java.name, nextStarted().component!!.className)
        settings.textTwo.performClick()
        assertEquals(AboutActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun cacheShowsItsSizeThenIsCleared() {
        val cached = File(RuntimeEnvironment.getApplication().externalCacheDir, "img/a.png")
        cached.parentFile!!.mkdirs()
        // 2048 bytes in the external cache directory show as 2.0KB (2048 / 1024 = 2.0). After the
        // frame is tapped, the size reads 0B and the file no longer exists.
        cached.writeBytes(ByteArray(2048))
        val settings = openSettings()
        assertEquals("2.0KB", settings.mViewBinding.mTextCache.text.toString())
        settings.mViewBinding.frame.performClick()
        settings.awaitText("0B")
        assertFalse(cached.exists())
    }

    @Test
    fun logoutRevokesTheTokenAndClearsTheUser() {
        val context = RuntimeEnvironment.getApplication()
        // The chat client is initialised and a chat login is started before the screen opens, so
        // the final isLoggedIn check has a session to see ended. The callback ignores every
        // result.
        EMClient.getInstance().init(context, EMOptions())
        EMClient.getInstance().login("qualeza1", "pwd", object : EMCallBack {
            override fun onSuccess() {}
            override fun onError(code: Int, error: String?) {}
            override fun onProgress(progress: Int, status: String?) {}
        })
        val settings = openSettings()
        // user_data is put after the screen has opened, so the check below proves that logout
        // removes it.
        Hawk.put("user_data", UserRsp())
        settings.mViewBinding.button.performClick()
        AppRule.await { settings.isFinishing }
        assertFalse(app.server.tokens.containsKey("token-13800000001"))
        // Logout must remove both Hawk keys, login and user_data.
        assertFalse(Hawk.contains("login") || Hawk.contains("user_data"))
        assertFalse(ChatUserManager.get().isLoggedIn())
    }

    @Test
    fun accountShowsThePhoneAndPasswordFromTheServer() {
        openSettings().mViewBinding.textOne.performClick()
        val account = startedScreen<AccountActivity>()
        // The phone is shown with its middle four digits masked: 13800000001 becomes 138****0001.
        account.awaitText("138****0001")
        // A phone account shows an empty password label, while the platform-only user in a later
        // test shows the not-set label instead.
        assertEquals("", account.mViewBinding.mTextPwd.text.toString())
        // The bind control starts enabled, showing the unbound label.
        assertTrue(account.mViewBinding.textEleven.isEnabled && account.mViewBinding.textEleven.text == "绑定")
    }

    @Test
    fun phoneAndPasswordRowsWaitForTheSettings() {
        val settings = openSettings()
        // Setting the active network info to null makes the device look offline. The two row taps
        // then start no activity, which the null nextStartedActivity proves.
        shadowOf(settings.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        settings.mViewBinding.textOne.performClick()
        val account = startedScreen<AccountActivity>()
        account.mViewBinding.frameTwo.performClick()
        account.mViewBinding.frameThree.performClick()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun bindButtonLinksThePlatformAccountAndShowsItBound() {
        openSettings().mViewBinding.textOne.performClick()
        val account = startedScreen<AccountActivity>()
        account.awaitText("138****0001")
        // The bind tap adds an oauth entry to the user's row. The label then switches to the bound
        // text and the control is disabled.
        account.mViewBinding.textEleven.performClick()
        AppRule.await { account.mViewBinding.textEleven.text == "已绑定" }
        assertFalse(account.mViewBinding.textEleven.isEnabled)
        val user = app.server.table("users").first { it.get("phone").asString == "13800000001" }
        assertEquals("weixin", user.getAsJsonArray("oauth")[0].asJsonObject.get("provider").asString)
    }

    @Test
    fun originalPasswordIsChangedWithoutTheOldOne() {
        // a user made by a platform sign-in: no phone, no password of its own
        app.server.table("users").add(JsonParser.parseString(
            "{\"phone\": \"weixin:1a2b\", \"nick_name\": \"Wechat用户1a2b\", \"token\": \"token-w\"}").asJsonObject)
        // Maps the token to the user's phone field, so requests carrying token-w resolve to this
        // row.
        app.server.tokens["token-w"] = "weixin:1a2b"
        // Stores a profile under user_data that holds only the nick name.
        Hawk.put("user_data", UserRsp().apply { nick_name = "Wechat用户1a2b" })
        openSettings("weixin:1a2b").mViewBinding.textOne.performClick()
        val account = startedScreen<AccountActivity>()
        account.awaitText("未绑定")
        assertEquals("未设置", account.mViewBinding.mTextPwd.text.toString())
        account.mViewBinding.frameThree.performClick()
        val change = startedScreen<ChangePwdActivity>()
        // A user without an existing password gets the old-password field hidden, so the new and
        // confirm fields alone set the password.
        assertEquals(View.GONE, change.mViewBinding.mOldContainer.visibility)
        change.mViewBinding.mEditNew.setText("mypass12")
        change.mViewBinding.mEditConfirm.setText("mypass12")
        // The save action lives in the toolbar's right text rather than in the view binding, so it
        // is found by id.
        change.findViewById<TextView>(R.id.toolbar_right_text).performClick()
        AppRule.await { change.isFinishing }
        assertEquals("mypass12", app.server.table("users").first { it.get("phone").asString == "weixin:1a2b" }.get("password").asString)
    }

    @Test
    fun aboutShowsTheVersionAndTheAgreementLinks() {
        openSettings().mViewBinding.textTwo.performClick()
        val about = startedScreen<AboutActivity>().mViewBinding
        assertEquals("1.0.0", about.mTextVersion.text.toString())
        val text = about.fourthText.text as Spanned
        // Both agreement links are ClickableSpans inside fourthText. The check maps each span to
        // the text it covers, in span order.
        assertEquals(listOf("用户协议", "隐私政策"), text.getSpans(0, text.length, ClickableSpan::class.java)
            .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
    }

    @Test
    fun permissionsOpenTheSystemSettingsOfTheApp() {
        openSettings().mViewBinding.textSix.performClick()
        startedScreen<PermissionActivity>().mViewBinding.frameTwo.performClick()
        val intent = nextStarted()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The intent opens the app details page, with the package given as a package: URI.
        assertEquals("package:com.qualeza.fast", intent.dataString)
    }
}
