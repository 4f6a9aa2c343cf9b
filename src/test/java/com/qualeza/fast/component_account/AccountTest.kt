/*
 * Drives each account screen by routing to it with ARouter, taking the activity the router started
 * through startedScreen, and filling its form through view binding. Each test then checks both the
 * BackendServer's tables and what Hawk stores under "token", "user_data" and "login". The server's
 * tokens map a token to a phone, so tokens[Hawk token] shows which account the app is signed into.
 * user() and code() look up rows by phone, and snackbar() reads the snackbar text, or null when
 * none is shown. Screens call the server off the main thread, so results are awaited with
 * AppRule.await.
 */
package com.qualeza.fast.component_account

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.orhanobut.hawk.Hawk
import com.qualeza.fast.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseIM
import com.qualeza.fast.component_account.bind.BindActivity
import com.qualeza.fast.component_account.change.ChangePwdActivity
import com.qualeza.fast.component_account.forget.ForgetPwdActivity
import com.qualeza.fast.component_account.login.LoginActivity
import com.qualeza.fast.component_account.logout.LogoutActivity
import com.qualeza.fast.component_account.register.RegisterActivity
import com.qualeza.fast.module_res.entity.user.UserRsp
import com.qualeza.fast.web.WebActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppRule
import testsupport.startedScreen

/** The account jobs, each opened by its route, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val app = AppRule()

    /** Navigates like the app does and starts the activity the router asked for. */
    private inline fun <reified A : Activity> open(path: String, extras: Postcard.() -> Postcard = { this }): A {
        ARouter.getInstance().build(path).extras().navigation()
        return startedScreen<A>()
    }

    /**
     * first() throws when no row matches. The null-safe access skips users stored without a phone.
     */
    private fun user(phone: String): JsonObject = app.server.table("users").first { it.get("phone")?.asString == phone }

    /**
     * Takes the first code sent to that phone; each test here sends at most one code per phone.
     */
    private fun code(phone: String): String = app.server.table("sms_codes").first { it.get("phone").asString == phone }.get("code").asString

    private fun snackbar(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    private fun login(account: String, password: String): LoginActivity {
        val activity = open<LoginActivity>("/user/login")
        activity.mViewBinding.mEditAccount.setText(account)
        activity.mViewBinding.mEditPassword.setText(password)
        // The check box is ticked before every sign-in in these tests.
        activity.mViewBinding.mCheckBox.isChecked = true
        activity.mViewBinding.mBtnLogin.performClick()
        return activity
    }

    @Test
    fun loginByPasswordStoresUserAndSignsIntoChat() {
        // EaseIM is initialised so that the password sign-in can also sign into chat, as
        // "qualezau" followed by the phone number.
        EaseIM.getInstance().init(RuntimeEnvironment.getApplication(), EMOptions())
        val activity = login("13800000001", "abc12345")
        AppRule.await { activity.isFinishing }
        // The stored token belongs to the account that was signed in.
        assertEquals("13800000001", app.server.tokens[Hawk.get<String>("token")])
        assertEquals("小快", Hawk.get<UserRsp>("user_data").nick_name)
        assertTrue(Hawk.get<Boolean>("login"))
        AppRule.await { EMClient.getInstance().isLoggedInBefore }
        assertEquals("qualezau13800000001", EMClient.getInstance().currentUser)
    }

    @Test
    fun wrongPasswordShowsMessageAndStoresNothing() {
        val activity = login("13800000001", "wrong123")
        AppRule.await { snackbar(activity) == "账号或密码错误" }
        assertFalse(activity.isFinishing)
        // A refused sign-in leaves the login flag absent (null), not false.
        assertNull(Hawk.get<Boolean>("login"))
    }

    @Test
    fun platformButtonSignsInTheLinkedUserOrANewOne() {
        // The first press creates a platform-linked user and the second signs the same user in
        // again; single() below proves only one such user exists.
        repeat(2) {
            val activity = open<LoginActivity>("/user/login")
            activity.mViewBinding.mCheckBox.isChecked = true
            activity.mViewBinding.backButton.performClick()
            AppRule.await { activity.isFinishing }
        }
        val user = app.server.table("users").single { it.has("oauth") }
        assertEquals("weixin", user.getAsJsonArray("oauth")[0].asJsonObject.get("provider").asString)
        assertEquals(user.get("phone").asString, app.server.tokens[Hawk.get<String>("token")])
        assertEquals(user.get("nick_name").asString, Hawk.get<UserRsp>("user_data").nick_name)
        // New platform users get a generated nickname with a fixed prefix.
        assertTrue(user.get("nick_name").asString.startsWith("Wechat用户"))
    }

    @Test
    fun platformUserWithoutPhoneBindsOneAfterSignIn() {
        val login = open<LoginActivity>("/user/login")
        login.mViewBinding.mCheckBox.isChecked = true
        // mImageQQ signs in a platform user who has no phone, so BindActivity opens with bindForce
        // set.
        login.mViewBinding.mImageQQ.performClick()
        val bind = startedScreen<BindActivity>()
        assertFalse(Hawk.get<UserRsp>("user_data").has_phone)
        assertTrue(bind.bindForce)
        bind.mViewBinding.mEditPhone.setText("13900000003")
        bind.mViewBinding.sendCodeView.performClick()
        // Sending the code is asynchronous; the code is then read back from the server's table.
        AppRule.await { app.server.table("sms_codes").isNotEmpty() }
        bind.mViewBinding.mEditCode.setText(code("13900000003"))
        bind.mViewBinding.button.performClick()
        AppRule.await { bind.isFinishing }
        assertEquals("qq", user("13900000003").getAsJsonArray("oauth")[0].asJsonObject.get("provider").asString)
        assertEquals("13900000003", app.server.tokens[Hawk.get<String>("token")])
        assertTrue(Hawk.get<Boolean>("login"))
    }

    @Test
    fun registerCreatesAccountAndOpensLogin() {
        val activity = open<RegisterActivity>("/user/register")
        val form = activity.mViewBinding
        form.mEditPhone.setText("13900000001")
        form.mSendCodeView.performClick()
        AppRule.await { app.server.table("sms_codes").isNotEmpty() }
        form.mEditCode.setText(code("13900000001"))
        form.mEditPassword.setText("mypass12")
        form.mCheckBox.isChecked = true
        form.mBtnNext.performClick()
        AppRule.await { activity.isFinishing }
        assertEquals("mypass12", user("13900000001").get("password").asString)
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun boundPhoneReplacesAccountPhone() {
        app.login()
        // bind_has_phone true puts the screen in replace mode for an account that already has a
        // phone.
        val activity = open<BindActivity>("/user/bindPhone") { withBoolean("bind_has_phone", true) }
        val form = activity.mViewBinding
        form.mEditPhone.setText("13900000002")
        form.sendCodeView.performClick()
        AppRule.await { app.server.table("sms_codes").isNotEmpty() }
        form.mEditCode.setText(code("13900000002"))
        form.button.performClick()
        AppRule.await { activity.isFinishing }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        // The account keeps its nickname under the new phone, and the token now resolves to that
        // phone.
        assertEquals("小快", user("13900000002").get("nick_name").asString)
        assertEquals("13900000002", app.server.tokens[Hawk.get<String>("token")])
    }

    @Test
    fun cancelledAccountIsClosedAndUserCleared() {
        app.login()
        Hawk.put("user_data", UserRsp().apply { nick_name = "小快" })
        val activity = open<LogoutActivity>("/user/account")
        // The notice text loads asynchronously; the next button is pressed only once it is shown.
        AppRule.await { activity.mViewBinding.mTextNotice.text.startsWith("注销须知") }
        activity.mViewBinding.next.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        AppRule.await { activity.isFinishing }
        assertTrue(user("13800000001").get("is_closed").asBoolean)
        // Closing the account clears both the stored user and the login flag.
        assertNull(Hawk.get<UserRsp>("user_data"))
        assertNull(Hawk.get<Boolean>("login"))
    }

    @Test
    fun forgottenPasswordIsResetWithSmsCode() {
        val activity = open<ForgetPwdActivity>("/user/forget")
        val form = activity.mViewBinding
        form.mEditPhone.setText("13800000002")
        form.sendCodeView.performClick()
        // counting down, disabled: no second code until it ends
        AppRule.await { !form.sendCodeView.isEnabled && form.sendCodeView.text.endsWith("秒后重发") }
        form.mEditCode.setText(code("13800000002"))
        form.mEditPwdNew.setText("newpass1")
        form.mEditPwdRepeat.setText("newpass1")
        // The commit button is enabled once phone, code and both passwords are filled.
        assertTrue(form.mBtnCommit.isEnabled)
        form.mBtnCommit.performClick()
        AppRule.await { activity.isFinishing }
        assertEquals("newpass1", user("13800000002").get("password").asString)
    }

    @Test
    fun forgottenPasswordRefusesMismatchedRepeat() {
        val activity = open<ForgetPwdActivity>("/user/forget")
        val form = activity.mViewBinding
        form.mEditPhone.setText("13800000002")
        // This code was never sent. The mismatch is reported and the stored password stays at
        // "abc12345".
        form.mEditCode.setText("123456")
        form.mEditPwdNew.setText("newpass1")
        form.mEditPwdRepeat.setText("newpass2")
        form.mBtnCommit.performClick()
        AppRule.await { snackbar(activity) == "两次输入的密码不一致" }
        assertEquals("abc12345", user("13800000002").get("password").asString)
    }

    @Test
    fun passwordIsChangedAndUserSignedInAgain() {
        app.login()
        Hawk.put("user_data", UserRsp().apply { nick_name = "小快" })
        val activity = open<ChangePwdActivity>("/user/change")
        activity.mViewBinding.mEditOld.setText("abc12345")
        activity.mViewBinding.mEditNew.setText("newpass1")
        activity.mViewBinding.mEditConfirm.setText("newpass1")
        // The toolbar's right text submits the change.
        activity.findViewById<TextView>(R.id.toolbar_right_text).performClick()
        AppRule.await { activity.isFinishing }
        assertEquals("newpass1", user("13800000001").get("password").asString)
        // The locally stored user also gets the new password, not only the server's row.
        assertEquals("newpass1", Hawk.get<UserRsp>("user_data").password)
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongOldPasswordIsShownAndNothingChanges() {
        app.login()
        val activity = open<ChangePwdActivity>("/user/change")
        activity.mViewBinding.mEditOld.setText("wrong123")
        activity.mViewBinding.mEditNew.setText("newpass1")
        activity.mViewBinding.mEditConfirm.setText("newpass1")
        activity.findViewById<TextView>(R.id.toolbar_right_text).performClick()
        // A wrong old password leaves the server's password unchanged and keeps the screen open.
        AppRule.await { snackbar(activity) == "原密码错误" }
        assertEquals("abc12345", user("13800000001").get("password").asString)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun guardedActionWithoutLoginOpensLogin() {
        // the page's credit link borrows through a @LoginInterceptor method
        val page = open<WebActivity>("/app/web") { withString("url", app.server.baseUrl() + "h5/credit") }
        val web = page.mViewBinding.mWebView
        // The credit link is claimed by the page (returns true) instead of being loaded.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, app.server.baseUrl() + "h5/credit?ixlelor_money=1"))
        var next: Intent? = null
        // The assignment inside the condition keeps the intent, because nextStartedActivity
        // removes it from the queue.
        AppRule.await { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
    }
}
