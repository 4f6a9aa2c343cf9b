/*
 * Shows one shop tab's product grid for the ResourceBean passed to newInstance and kept in the
 * arguments. The first resume while visible calls presenter.onTabSelected with true, and each
 * load-more request calls it again without the flag for the same bean. A ShopListViewModel taken
 * from the activity's store carries refresh signals, which scroll the visible page back to the
 * top.
 */
package app.shop.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.decoration.GridSpacingItemDecoration
import app.ui.binding.FrameListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.qualeza.fast.component_shop.frame.ShopListPresent
import com.qualeza.fast.module_res.entity.frame.ResourceBean

class ShopListFragment : BaseFragment<FrameListBinding, ShopListPresent>(), AdapterBinder {

    private var dataLoaded = false

    /**
     * Read lazily from the arguments; the !! throws if the fragment was created without the bundle
     * that newInstance sets.
     */
    private val mResponse by lazy {
        (arguments?.getParcelable<ResourceBean>("parcelable"))!!
    }

    companion object {
        fun newInstance(data: ResourceBean): ShopListFragment {
            val fragment = ShopListFragment()
            val bundle = Bundle()
            bundle.putParcelable("parcelable", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun isStateLayoutEnabled(): Boolean = true

    override fun bindAdapter(adapter: BaseQuickAdapter<*, *>) {
        mViewBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(mContext, 2)
            addItemDecoration(GridSpacingItemDecoration(mContext, 2, 10))
            this.adapter = adapter
        }

        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                presenter.onTabSelected(mResponse)
            }
        })

    }

    override fun initData() {
        observeRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Only a visible page triggers the first load, and dataLoaded stops later resumes from
        // repeating it.
        if (isVisible && !dataLoaded) {
            dataLoaded = true
            presenter.onTabSelected(mResponse, true)
        }
    }

    private fun observeRefresh() {
        // Because the store belongs to the activity, every page shares one view model instance,
        // and any posted value, true or false, scrolls only the visible page.
        ViewModelProvider(requireParentFragment().requireActivity().viewModelStore, ViewModelProvider.NewInstanceFactory())
            .get(ShopListViewModel::class.java)
            .refreshSignal
            .observe(this, Observer<Boolean> {
                if (isVisible) mViewBinding.recyclerView.scrollToPosition(0)
            })
    }
}
