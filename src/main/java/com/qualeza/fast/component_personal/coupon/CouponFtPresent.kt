package com.qualeza.fast.component_personal.coupon

import android.view.View
import androidx.collection.ArrayMap
import app.personal.api.ApiManager
import app.personal.coupon.CouponAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.component_personal.entity.coupon.CouponRsp
import com.chad.library.adapter.base.BaseQuickAdapter
import network.request.callback.ErrorCallback
import network.request.callback.SuccessCallback

/**
 * 优惠券列表
 */
class CouponFtPresent : CouponFtContract.Present() {
    /**
     * Last page loaded: refresh resets it to 1, and each next-page call increments it before
     * requesting, so requests go 2, 3, and so on.
     */
    private var page = 1
    /**
     * Only the first refresh passes true to requestMultiMode; later ones pass false.
     */
    private var firstLoad = true

    private lateinit var mAdapter: CouponAdapter

    private fun initAdapter() {
        mAdapter = CouponAdapter().apply {
            L(true)
            M(BaseQuickAdapter.a_2.SlideInLeft)
            Q(CouponItemClickListener(this))
        }
        view.setupAdapter(mAdapter)
    }

    /**
     * 点击优惠券进行跳转
     * @property couponAdapter CouponAdapter 优惠券列表适配器
     * @constructor 点击优惠券监听器
     */
    class CouponItemClickListener(private val couponAdapter: CouponAdapter) : com.chad.library.adapter.base.listener.OnItemChildClickListener {
        override fun a(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // position indexes the adapter's current data; the coupon id is passed on as a string.
            ARouter.getInstance()
                    .build("/shop/category/detail")
                    .withInt("category_type", 2)
                    .withString("category_coupon_id", couponAdapter.data[position].id.toString())
                    .greenChannel()
                    .navigation()
        }
    }

    /**
     * 加载下一页
     */
    fun loadNextPage(category: String) {
        val params = ArrayMap<String, Int>()
        params["category"] = 1
        params["page"] = ++page
        request.requestWithCallback(ApiManager.getApiService().couponList(params), object : SuccessCallback<List<CouponRsp>> {
            override fun onSuccess(message: String, rsp: List<CouponRsp>?) {
                // A null or empty page ends the list; otherwise rows are appended.
                if (rsp.isNullOrEmpty()) {
                    mAdapter.x().r()
                } else {
                    mAdapter.d(rsp)
                    mAdapter.x().p()
                }
            }
        }, object : ErrorCallback {
            override fun onError(code: Int, message: String) {
                mAdapter.x().s()
            }
        }, false)
    }

    /**
     * 刷新优惠券列表
     */
    fun refresh(category: String) {
        val params = ArrayMap<String, Any>()
        params["category"] = 1
        page = 1
        params["page"] = 1
        request.requestMultiMode(ApiManager.getApiService().couponList(params), object : SuccessCallback<List<CouponRsp>> {
            override fun onSuccess(message: String, rsp: List<CouponRsp>?) {
                // Replaces the whole list with page 1.
                mAdapter.O(rsp)
                mAdapter.x().g()
                view.onComplete()
            }
        }, firstLoad)
        firstLoad = false
    }

    /**
     * mAdapter is lateinit and created here, so refresh and loadNextPage must run after start.
     */
    override fun start() {
        initAdapter()
    }
}
