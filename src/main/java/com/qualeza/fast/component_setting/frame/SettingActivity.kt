/*
 * Shows the settings screen and sends each row tap to another screen: account, about and
 * permission screens open by intent, while the message and address screens open by ARouter path.
 * It also shows the size of the external cache directory, and a tap on that row clears the
 * directory and refreshes the label. Update checks and logout go to SettingPresent, which calls
 * onLogout once local data is cleared.
 */
package com.qualeza.fast.component_setting.frame

import android.content.Intent
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.component_setting.about.AboutActivity
import com.qualeza.fast.component_setting.account.AccountActivity
import com.qualeza.fast.component_setting.permission.PermissionActivity
import com.mobile.app.common.file.CacheUtils
import app.base.BaseActivity2
import com.qualeza.fast.R
import app.setting.logout.LogoutCallback
import app.resources.binding2.ButtonFrameBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

@Route(path = "/setting/index")
class SettingActivity : BaseActivity2<ButtonFrameBinding, SettingPresent>(), LogoutCallback {
    /**
     * Fills the title and cache label first, then wires the taps.
     */
    override fun initData() {
        initCacheText()
        bindClickListeners()
    }

    fun bindClickListeners() {
        mViewBinding.textOne.setOnClickListener {
            val intent = Intent(this, AccountActivity::class.java)
            startActivity(intent)
        }
        mViewBinding.textTwo.setOnClickListener {
            val intent = Intent(this, AboutActivity::class.java)
            startActivity(intent)
        }
        mViewBinding.textThree.setOnClickListener {
            // greenChannel makes ARouter skip its interceptors for this path.
            ARouter.getInstance().build("/personal/message").greenChannel().navigation()
        }
        mViewBinding.textFour.setOnClickListener {
            ARouter.getInstance().build("/setting/address").greenChannel().navigation()
        }
        mViewBinding.textSix.setOnClickListener {
            val intent = Intent(this, PermissionActivity::class.java)
            startActivity(intent)
        }
        mViewBinding.frame.setOnClickListener {
            // 在后台清理外部缓存目录，再在主线程刷新缓存显示
            Observable.just(1)
                .map {
                    // externalCacheDir is null when external storage is unavailable; nothing is
                    // cleared then, but the size is still read.
                    externalCacheDir?.let {
                        CacheUtils.clear(it)
                    }
                    // The size is read after clearing, so the label shows what is left rather than
                    // the old size.
                    return@map cacheSize
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { mViewBinding.mTextCache.text = getString(R.string.setting_cache_format, it) }
        }
        // Tapping this row only calls presenter.checkUpdate.
        mViewBinding.textSeven.setOnClickListener { presenter.checkUpdate() }
        // The presenter reaches onLogout whether the sign-out request succeeds or fails.
        mViewBinding.button.setOnClickListener { presenter.logout() }
    }

    fun initCacheText() {
        setTitleText(getString(R.string.setting_title))
        // Uses the same format string as the refresh after clearing, so both labels read alike.
        mViewBinding.mTextCache.text = getString(R.string.setting_cache_format, cacheSize)
    }

    /**
     * Runs only after the presenter has wiped local login data; it opens the login route and then
     * closes this screen.
     */
    override fun onLogout() {
        ARouter.getInstance().build("/user/login").greenChannel().navigation()
        onBackPressed()
    }

    /**
     * Feeds the cache format string both at start and after clearing: the size of the external
     * cache directory.
     */
    val cacheSize: String
        get() = CacheUtils.size(externalCacheDir)
}
