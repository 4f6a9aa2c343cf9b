/*
 * Shows collected items in a two-column grid whose adapter the presenter supplies through
 * setupAdapter, and passes pull-to-refresh and load-more back to the presenter. onComplete stops
 * the refresh spinner. onResume refreshes once after the stored login flag turns true, and
 * loginHandled limits that to a single refresh. The empty view's button uses the shared
 * FrameNavigateClickListener, which wraps the click in a CollectClickCall for ClickAspect before
 * navigating to the frame route with index 0.
 */
package shop.collect

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.decoration.GridSpacingItemDecoration
import app.res.ids.LayoutIds
import app.res.ids.ViewIds
import app.ui.binding.RefreshListBinding
import com.qualeza.fast.component_shop.collect.CollectPresent
import com.qualeza.fast.module_res.aspect.ClickAspect
import com.google.android.material.button.MaterialButton
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.hawk.Hawk

class CollectFragment : BaseFragment<RefreshListBinding, CollectPresent>(), CollectView {

    /**
     * Set once the login-triggered refresh has run. Nothing here clears it, so the same fragment
     * instance never repeats that refresh.
     */
    var loginHandled = false

    override fun setupAdapter(adapter: BaseQuickAdapter<*, *>) {
        // 设置adapter
        val recycler = binding.recyclerView
        recycler.layoutManager = GridLayoutManager(mContext, 2)
        recycler.addItemDecoration(GridSpacingItemDecoration(mContext, 2, 2, true))
        recycler.adapter = adapter

        // 设置emptyView
        val empty = layoutInflater.inflate(LayoutIds.emptyView, binding.recyclerView, false)
        empty.findViewById<MaterialButton>(ViewIds.emptyButton).setOnClickListener(FrameNavigateClickListener)
        adapter.setEmptyView(empty)
        //设置加载更多监听
        adapter.loadMoreModule.setOnLoadMoreListener {
            presenter.loadMore()
        }
    }

    override fun initData() {
        setupRefresh()
    }

    /** 初始化刷新相关 */
    fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            presenter.refresh()
        }
    }

    override fun onComplete() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        if (isAdded) {
            // Reads the "login" flag from Hawk, falling back to false when the key is absent.
            val login = Hawk.get("login", false)
            if (login && !loginHandled) {
                loginHandled = true
                presenter.refresh()
            }
        }
    }

    /**
     * This is a single object, so every empty view shares one listener and one static part.
     */
    object FrameNavigateClickListener : View.OnClickListener {

        lateinit var `ajc$tjp_0`: org.aspectj.lang.JoinPoint.StaticPart

        init {
            `initajc$tjp`()
        }

        @JvmStatic
        fun `initajc$tjp`() {
            var factory = org.aspectj.runtime.reflect.Factory("CollectFragment.kt", FrameNavigateClickListener::class.java)
            `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.qualeza.fast.component_shop.collect.CollectFragment\$assignRecycler\$2\$1", "android.view.View", "it", "", "void"), 55)
        }

        override fun onClick(v: View) {
            // The state order of listener, view and join point must match the casts in
            // CollectClickCall.run.
            ClickAspect.aspectOf().throttleFirst(CollectClickCall(arrayOf(this, v, org.aspectj.runtime.reflect.Factory.makeJP(`ajc$tjp_0`, this, this, v))).linkClosureAndJoinPoint(69648))
        }

        /** 点击被放行后跳转首页 */
        @JvmStatic
        fun performNavigate(`_this`: FrameNavigateClickListener, v: View, joinPoint: org.aspectj.lang.JoinPoint) {
            // greenChannel skips ARouter interceptors for this navigation.
            ARouter.getInstance().build("/app/frame").withInt("index", 0).greenChannel().navigation()
        }
    }

    companion object
}
