package com.qualeza.fast.component_account

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.orhanobut.hawk.Hawk
import com.qualeza.fast.R
import com.qualeza.fast.component_account.change.ChangePwdActivity
import com.qualeza.fast.component_account.forget.ForgetPwdActivity
import com.qualeza.fast.module_res.entity.user.UserRsp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.AppRule

/** The account jobs, each opened by its route, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val app = AppRule()

    /** Navigates like the app does and starts the activity the router asked for. */
    private inline fun <reified A : Activity> open(path: String, extras: Postcard.() -> Postcard = { this }): A {
        ARouter.getInstance().build(path).extras().navigation()
        var intent: Intent? = null
        AppRule.await { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
        assertEquals(A::class.java.name, intent!!.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    private fun user(phone: String): JsonObject = app.server.table("users").first { it.get("phone")?.asString == phone }

    private fun code(phone: String): String = app.server.table("sms_codes").first { it.get("phone").asString == phone }.get("code").asString

    private fun snackbar(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    @Test
    fun forgottenPasswordIsResetWithSmsCode() {
        val activity = open<ForgetPwdActivity>("/user/forget")
        val form = activity.mViewBinding
        form.mEditPhone.setText("13800000002")
        form.sendCodeView.performClick()
        AppRule.await { !form.sendCodeView.isEnabled && form.sendCodeView.text.endsWith("秒后重发") }
        val sent = code("13800000002")
        // counting down: a second tap sends nothing
        assertFalse(form.sendCodeView.performClick())
        form.mEditCode.setText(sent)
        form.mEditPwdNew.setText("newpass1")
        form.mEditPwdRepeat.setText("newpass1")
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
        activity.findViewById<TextView>(R.id.toolbar_right_text).performClick()
        AppRule.await { activity.isFinishing }
        assertEquals("newpass1", user("13800000001").get("password").asString)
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
        AppRule.await { snackbar(activity) == "原密码错误" }
        assertEquals("abc12345", user("13800000001").get("password").asString)
        assertFalse(activity.isFinishing)
    }
}
