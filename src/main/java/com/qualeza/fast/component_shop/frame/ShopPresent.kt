/*
 * Loads the shop index and spreads it over the view. On success it passes the whole response to
 * showIndex, the tag list with a recommend tab in front to showResources, the categories to the
 * adapter, and the search placeholder to showNames, then calls onComplete. start() builds the
 * ResourceAdapter that loadIndex fills, so it must run first. Tapping a category hands it to
 * ResourceNavigator.
 */
package com.qualeza.fast.component_shop.frame

import android.view.View
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.route.ResourceNavigator
import app.shop.api.ShopApiProvider
import app.shop.ui.ResourceAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_shop.entity.frame.ShopIndexRsp
import com.qualeza.fast.module_res.entity.frame.ResourceBean
import com.chad.library.adapter.base.listener.OnItemClickListener

class ShopPresent : ShopContract.Present() {
    /**
     * Set only after a successful loadIndex and holds the response with the added tab; it stays
     * null before that or after a failure.
     */
    var indexData:ShopIndexRsp? = null
    private lateinit var mAdapter:ResourceAdapter

    override fun start() {
        initCategoryAdapter()
    }

    fun initCategoryAdapter(){
        mAdapter = ResourceAdapter()
        mAdapter.run {
            animationEnable = true
            setOnItemClickListener(ShopTabClickListener(this,this@ShopPresent))
        }
        view.setAdapter(mAdapter)
    }

    fun loadIndex(){
        request.requestPlain(ShopApiProvider.getApi().getShopIndex(),object : SuccessCallback<ShopIndexRsp>{
            override fun onSuccess(message: String?, rsp: ShopIndexRsp) {
                //显示顶部商品界面
                view.showIndex(rsp)
                //显示第一级分类
                val items = rsp.tags.toMutableList()
                val recommend = ResourceBean()

                recommend.resourceable_name = "推荐"
                // "recommend" is the type that ShopListPresent.onTabSelected sends to
                // loadRecommend; only name and type are set on this tab.
                recommend.resourceable_type = "recommend"
                // Index 0 makes it the first tab, ahead of the server's tags.
                items.add(0,recommend)
                // Written back to rsp so that indexData and showResources both see the list with
                // the extra tab.
                rsp.tags = items
                indexData = rsp
                view.showResources(rsp.tags)

                //显示二级分类
                mAdapter.setList(rsp.categories)
                //显示顶部搜索框字符串
                view.showNames(rsp.search_place_holder)
                //完成加载
                view.onComplete()
            }
        },object : ErrorCallback{
            // A failure only ends the loading state; the view and the adapter keep what they had.
            override fun onError(code: Int, message: String?) {
                view.onComplete()
            }
        },false)
    }

    private class ShopTabClickListener(private val categoryAdapter:ResourceAdapter,private val present:ShopPresent) :OnItemClickListener{
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Reads from the ResourceAdapter given at construction, so the item comes from
            // rsp.categories.
            val item = categoryAdapter.data[position]
            ResourceNavigator.navigate(present.context2,item)
        }
    }
}
