/*
 * Shows the user's saved addresses in a recycler and, when opened with the callback flag, returns
 * a tapped address to the caller as an activity result. The presenter builds the adapter and hands
 * it back through setAdapter, reloads the list on every resume, and reports row taps through
 * onOrderAddress. The add button opens the edit screen, and coming back from it runs onResume and
 * so a fresh load.
 */
package com.qualeza.fast.component_setting.address.index

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.AppContextHolder
import app.resources2.ColorIds
import app.resources2.LayoutIds
import app.shared.core.setting.StringIds
import app.setting.address.AddressCallback
import app.resources.binding2.RecyclerBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_setting.address.edit.AddressEditActivity
import com.qualeza.fast.module_res.entity.common.order.OrderAddressBean

/**
 * 地址管理界面
 */
@Route(path = "/setting/address")
class AddressActivity : BaseActivity2<RecyclerBinding, AddressPresent>(), AddressCallback {

    /**
     * Set by the router injector from the "callback" extra; while it is false, a tapped address is
     * ignored here.
     */
    @Autowired(name = "callback")
    @JvmField
    var isCallback: Boolean = false
    override fun onOrderAddress(data: OrderAddressBean) {
        if (isCallback) {
            val intent = Intent()
            intent.putExtra("parcelable", data)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun setAdapter(adapter: BaseQuickAdapter<*, *>) {
        with(binding) {
            recycler.layoutManager = LinearLayoutManager(this@AddressActivity)
            recycler.addItemDecoration(
                DividerItemDecoration(
                    this@AddressActivity,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    // The double bang throws if the divider resource cannot be resolved to a
                    // drawable.
                    setDrawable(
                        ContextCompat.getDrawable(
                            AppContextHolder.get().context, ColorIds.setting_divide_line
                        )!!
                    )
                })
            recycler.adapter = adapter
            // Shown while the adapter's list is empty, e.g. after a load returns zero addresses.
            adapter.setEmptyView(LayoutIds.emptyView)
        }
    }

    override fun initData() {
        setTitleText(getString(StringIds.setting_address_manage))
        setAddButtonListener()
    }

    fun setAddButtonListener() {
        binding.button.setOnClickListener {
            startActivity(Intent(this, AddressEditActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in initData refreshes the list after returning from the edit
        // screen.
        present.loadAddresses()
    }

    override fun isStateLayoutEnabled(): Boolean =true
}
