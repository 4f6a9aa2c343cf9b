/*
 * Presenter for the category home. start builds the CategoryAdapter, passes it to the view, then
 * fetches categories. On success, brands are shown at once. Then, on an io thread, series are
 * regrouped under brand headers and topics are flattened into header-plus-product rows; the result
 * is stored in mResponse on the main thread. selectTab swaps the list among brands, series,
 * categories and events, and before mResponse exists it only records the position. Item clicks
 * branch on view type to category detail, a resource target or product detail.
 */
package com.qualeza.fast.component_shop.category.index

import android.view.View
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.shop.api.ShopApiProvider
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import shop.category.index.CategoryAdapter
import com.qualeza.fast.component_shop.entity.category.CategoryActiveBean
import com.qualeza.fast.component_shop.entity.category.CategoryBean
import com.qualeza.fast.component_shop.entity.category.CategoryRsp
import com.qualeza.fast.module_res.entity.frame.ResourceBean
import app.route.ResourceNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class CategoryPresent : CategoryContract.Present() {
    /**
     * Set only after grouping finishes; selectTab checks isInitialized before reading it.
     */
    private lateinit var mResponse: CategoryRsp
    private lateinit var mAdapter: CategoryAdapter

    /** 传给详情页的 category_type，0：分类，1：品牌或系列*/
    private var selectedTab = 1 // 首屏为品牌

    /** 用户选中的 tab 位置，分组完成前选中的在分组后显示 */
    private var selectedPosition = 0

    /**
     * The adapter must exist first, because the load callback calls mAdapter.setList.
     */
    override fun start() {
        initAdapter()

        loadData()
    }

    fun loadData() {
        request.requestMultiRaw(ShopApiProvider.getApi().getCategories(), SuccessCallback<CategoryRsp> { _, body ->
            mAdapter.setList(body.brands)

            // Grouping runs on a background scheduler after the brands are shown; mResponse is
            // assigned on the main thread afterwards, and a tab picked before that is shown then.
            Observable.just(1).subscribeOn(Schedulers.io())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                .subscribe(object : Consumer<Int> {
                    // Observable.just(1) only serves to run this block once on io; the value is
                    // ignored. AutoDispose ties the work to the lifecycle.
                    override fun accept(aLong: Int) {
                        // 分组
                        body.series = groupSeriesByBrand(body.brands, body.series)
                        // 转为显示实体
                        body.events = buildTopicItems(body.topics)

                        // Posting to the main thread keeps mResponse writes on the same thread as
                        // selectTab. For example, if the user picks tab 2 before grouping ends,
                        // selectedPosition is 2 and categories are shown here.
                        AndroidSchedulers.mainThread().scheduleDirect {
                            mResponse = body
                            // the brands are on screen already; only another picked tab is shown
                            if (selectedPosition != 0) selectTab(selectedPosition)
                        }
                    }
                })
        }, true)
    }

    /** 初始化适配器*/
    fun initAdapter() {
        mAdapter = CategoryAdapter().apply {
            animationEnable = true
            // 设置动画
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
            // 设置 item 点击监听
            setOnItemClickListener(ItemClickListener(this, this@CategoryPresent))
        }

        view.showAdapter(mAdapter)
    }

    /**
     * 选择指定 tab
     * @param position 位置
     */
    fun selectTab(position: Int) {
        // Recorded before the guard so a tab picked early can be replayed once data arrives.
        selectedPosition = position
        if (!::mResponse.isInitialized) return
        // Positions other than 0 to 3 leave the list unchanged.
        when (position) {
            0 -> {
                mAdapter.setList(mResponse.brands)
                selectedTab = 1
            }

            1 -> {
                mAdapter.setList(mResponse.series)
                selectedTab = 1
            }

            2 -> {
                mAdapter.setList(mResponse.categories)
                selectedTab = 0

            }

            // Events leave selectedTab as the previous tab set it; event rows use types 2 and 3,
            // which ignore it.
            3 -> {
                mAdapter.setList(mResponse.events)

            }
        }
    }

    /**
     * 系列按品牌分组，拼接到品牌后展示
     */
    private fun groupSeriesByBrand(
        brands: List<CategoryBean>, series: List<CategoryBean>
    ): MutableList<CategoryBean> {
        val newItems = mutableListOf<CategoryBean>()
        val hotSeries = mutableListOf<CategoryBean>()
        // Hot series are collected first, so a hot series appears twice: once in the hot group and
        // again under its brand.
        series.forEach {
            if (it.is_hot) hotSeries.add(it)
        }

        // 添加系列超热门
        if (hotSeries.isNotEmpty()) {
            val head = CategoryBean()
            head.viewType = 1
            head.headName = "热门"
            newItems.add(head)
            newItems.addAll(hotSeries)
        }

        // 添加品牌，及品牌下的相关系列
        for (brand in brands) {
            val cur = mutableListOf<CategoryBean>()
            for (item in series) {
                if (brand.id == item.brand_id) {
                    cur.add(item)
                }
            }

            if (cur.isNotEmpty()) {
                val head = CategoryBean()
                head.viewType = 1
                head.headName = brand.name
                newItems.add(head)
                newItems.addAll(cur)
            }
        }

        return newItems
    }

    /**
     * 转成显示实体
     */
    private fun buildTopicItems(topicItems: List<CategoryActiveBean>): MutableList<CategoryBean> {
        // Each topic becomes one type 2 header carrying a ResourceBean built from its image and
        // related_data, followed by its products. For example, topics with 2 and 0 products give
        // [H1, p, p, H2].
        val items = mutableListOf<CategoryBean>()
        for (item in topicItems) {
            val head = CategoryBean()
            val resource = ResourceBean()
            resource.image = item.image_url
            resource.resourceable_type = item.related_data.kind
            resource.resourceable_name = item.related_data.name
            resource.resourceable_id = item.related_data.category_id
            head.resource = resource
            head.viewType = 2
            items.add(head)

            for (detail in item.products) {
                // Mutates the product objects in place so the grid gives them a single column.
                detail.viewType = 3
            }
            items.addAll(item.products)
        }

        return items
    }

    private class ItemClickListener(
        private val adapter: CategoryAdapter, private val present: CategoryPresent
    ) : OnItemClickListener {

        override fun onItemClick(ad: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Type 1 headers match no branch, so tapping them does nothing.
            when (this.adapter.getItemViewType(position)) {
                0 -> {
                    // The brand or series tabs send category_type 1 and the categories tab sends
                    // 0, together with the row's id and name.
                    ARouter.getInstance()
                        .build("/shop/category/detail").withInt("category_type", present.selectedTab)
                        .withString("category_id", this.adapter.data[position].id.toString())
                        .withString("category_name", this.adapter.data[position].name).greenChannel().navigation()
                }

                2 -> {
                    val resource = this.adapter.data[position].resource

                    // Uses the presenter's context2 for navigation.
                    ResourceNavigator.navigate(present.context2, resource)
                }

                3 -> {
                    val sku: CategoryBean = this.adapter.data[position]
                    ARouter.getInstance().build("/shop/get/detail").withString("sku_id", sku.id.toString()).greenChannel().navigation()
                }
            }
        }
    }

    companion object
}
