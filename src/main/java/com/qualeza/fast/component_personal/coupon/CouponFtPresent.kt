/*
 * Drives one paged coupon list. start builds the adapter and gives it to the view, refresh reloads
 * page 1, and loadNextPage appends later pages through the adapter's load-more module. Both loads
 * share the page counter, so refresh resets it and a failed next-page load rolls it back. The
 * category is sent as its position in categories plus one.
 */
package com.qualeza.fast.component_personal.coupon

import android.view.View
import androidx.collection.ArrayMap
import app.personal.api.ApiManager
import app.personal.coupon.CouponAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.component_personal.entity.coupon.CouponRsp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback

/**
 * 优惠券列表
 */
class CouponFtPresent : CouponFtContract.Present() {
    /**
     * Last page asked for; loadNextPage raises it before its request, so it may run ahead of the
     * data received.
     */
    private var page = 1
    /**
     * Only the first refresh passes true to requestMulti; every later one passes false.
     */
    private var firstLoad = true

    /**
     * Set by start; calling refresh or loadNextPage earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: CouponAdapter

    /** 优惠券类型，对应接口的 category = 下标 + 1 */
    private val categories = listOf("valid", "used", "expired")

    private fun initAdapter() {
        mAdapter = CouponAdapter().apply {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
            setOnItemChildClickListener(CouponItemClickListener(this))
        }
        view.setupAdapter(mAdapter)
    }

    /**
     * 点击优惠券进行跳转
     * @property couponAdapter CouponAdapter 优惠券列表适配器
     * @constructor 点击优惠券监听器
     */
    class CouponItemClickListener(private val couponAdapter: CouponAdapter) : com.chad.library.adapter.base.listener.OnItemChildClickListener {
        /**
         * Any child click on a row opens the shop category detail for that row's coupon id, with
         * category_type 2.
         */
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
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
        // valid maps to 1, used to 2, expired to 3; an unknown name gives indexOf -1, so 0 is
        // sent.
        params["category"] = categories.indexOf(category) + 1
        // Example: after refresh page is 1, so this asks for page 2 and page becomes 2 at once.
        val next = ++page
        params["page"] = next
        request.requestWithCallback(ApiManager.api.getCoupons(params), object : SuccessCallback<List<CouponRsp>> {
            override fun onSuccess(message: String, rsp: List<CouponRsp>?) {
                // A null or empty page means there is no more data, so load-more ends.
                if (rsp.isNullOrEmpty()) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.addData(rsp)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }, object : ErrorCallback {
            override fun onError(code: Int, message: String) {
                // Rolls back only if nothing changed page meanwhile: page 2 failing returns to 1,
                // but if a refresh already reset it to 1 it stays 1.
                if (page == next) page--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }, false)
    }

    /**
     * 刷新优惠券列表
     */
    fun refresh(category: String) {
        val params = ArrayMap<String, Int>()
        params["category"] = categories.indexOf(category) + 1
        page = 1
        params["page"] = 1
        request.requestMulti(ApiManager.api.getCoupons(params), object : SuccessCallback<List<CouponRsp>> {
            override fun onSuccess(message: String, rsp: List<CouponRsp>?) {
                mAdapter.setList(rsp)
                // Turns load-more off when page 1 does not fill the list, so a short list does not
                // trigger loadNextPage.
                mAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
                view.onComplete()
            }
        }, firstLoad)
        firstLoad = false
    }

    override fun start() {
        initAdapter()
    }
}
