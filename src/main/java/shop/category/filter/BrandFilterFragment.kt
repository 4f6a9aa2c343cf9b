/*
 * The brand tab of the filter dialog. It takes the preselected brand ids as arguments, fetches all
 * brands, checks the ones that match, and lists them with dividers. selectedBrands is shared
 * selection state: it is filled on load, changed by BrandClickListener on taps, emptied by
 * clearSelection and read by ApplyClickListener. initData must create the adapter before the list
 * and the request use it.
 */
package shop.category.filter

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_shop.entity.category.CategoryBrandBean
import com.qualeza.fast.component_shop.entity.category.CategoryBrandRsp
import app.base.BaseFragment
import app.base.Task
import com.qualeza.fast.module_lib.util.AppContextHolder
import network.request.HttpRequestManager
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.res.ids.ShopDrawables
import app.shop.api.ShopApiProvider
import app.ui.binding.RecyclerBinding

/**
 * 品牌
 */
class BrandFilterFragment : BaseFragment<RecyclerBinding, Task<*>>() {

    companion object {
        fun newInstance(brandIds: List<Int>): BrandFilterFragment {
            return BrandFilterFragment().apply {
                arguments = Bundle().apply {
                    // Callers must pass an actual ArrayList, because other List types fail this
                    // cast.
                    putIntegerArrayList("list", brandIds as ArrayList<Int>)
                }
            }
        }
    }

    val selectedBrands = arrayListOf<CategoryBrandBean>()

    /**
     * A missing bundle or key gives an empty list, so nothing is preselected.
     */
    private val brandIds: List<Int> by lazy { arguments?.getIntegerArrayList("list") ?: listOf() }
    private lateinit var adapter: BrandAdapter
    private var request: HttpRequestManager? = null
    override fun initData() {
        initAdapter()
        initRecyclerView()
        loadBrands()
    }

    fun initAdapter() {
        adapter = BrandAdapter().apply {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
            setOnItemClickListener(BrandClickListener(this, this@BrandFilterFragment))
        }
    }

    fun initRecyclerView() {
        binding.rootRecyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(DividerItemDecoration(mContext, 1).apply {
                setDrawable(ContextCompat.getDrawable(AppContextHolder.get().context, ShopDrawables.divider)!!)
            })
            setHasFixedSize(true)
            adapter = this@BrandFilterFragment.adapter
        }
    }

    fun loadBrands() {
        val api = ShopApiProvider.getApi()
        // Creates the request manager on first load and reuses it after that; onDestroy releases
        // it.
        val request = this.request ?: HttpRequestManager(mContext).also { this.request = it }
        request.requestRaw(api.getBrands(), object : SuccessCallback<CategoryBrandRsp> {
            override fun onSuccess(s: String, rsp: CategoryBrandRsp) {
                // For each wanted id, only the first brand with that id is checked and added, and
                // ids with no match are ignored; for example, ids [3, 9] over brands 1 to 5 select
                // only brand 3.
                brandIds.forEach { id ->
                    for (brand in rsp.brands) {
                        if (id == brand.id) {
                            brand.isCheck = true
                            selectedBrands.add(brand)
                            break
                        }
                    }
                }
                // Replaces the adapter's data, so the checked flags set above appear as the rows
                // bind.
                adapter.setList(rsp.brands)
            }
        }, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        request?.release()
    }

    /**
     * 清空选中项目
     */
    fun clearSelection() {
        selectedBrands.clear()
        // Flags live on the beans themselves, so each one is reset and the whole list is redrawn.
        adapter.data.forEach { it.isCheck = false }
        adapter.notifyDataSetChanged()
    }
}
