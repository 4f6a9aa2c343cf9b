/*
 * Builds a two-column grid of price ranges from two parallel string arrays and lets the user pick
 * one, copying its bounds into two text fields. initData wires the adapter, the grid and the reset
 * button in that order. The item-click handler uses selectedPosition to uncheck the previous
 * choice. getPriceRange reads the fields back as a "start-end" string. The reset button goes
 * through ResetClickListener, which wraps the click in a ResetClickCall closure for ClickAspect,
 * and resetFilter runs only when that closure is run.
 */
package shop.category.filter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.base.Task
import app.decoration.GridSpacingItemDecoration
import app.res.ids.ShopArrays
import app.res.ids.ShopStrings
import app.ui.binding.SearchBinding
import com.qualeza.fast.component_shop.entity.category.PriceFilterBean
import com.qualeza.fast.module_res.aspect.ClickAspect

/**
 * Description: 商品分类页面 - 价格 筛选 页面
 */
class PriceFilterFragment : BaseFragment<SearchBinding, Task<*>>() {

    private lateinit var adapter: PriceFilterAdapter
    /**
     * Index of the checked item. It starts at 0 and resetFilter leaves it unchanged, so the first
     * tap after a reset unchecks the row at the last chosen index.
     */
    private var selectedPosition: Int = 0

    override fun initData() {
        // initAdapter must run before initRecycler, which reads the lateinit adapter field.
        initAdapter()
        initRecycler()
        addListener()
    }

    /** 监听 */
    fun addListener() {

        binding.button.setOnClickListener(ResetClickListener(this))
    }

    /** 初始化adapter */
    fun initAdapter() {
        val lowest = resources.getStringArray(ShopArrays.priceLowest)
        val highest = resources.getStringArray(ShopArrays.priceHighest)
        // highest is indexed with lowest's indices, so it needs at least as many entries.
        val data = ArrayList<PriceFilterBean>(lowest.size)
        for (index in lowest.indices) {
            val price = PriceFilterBean()
            price.lowest = lowest[index]
            price.highest = highest[index]
            // The last entry is labelled with the unlimited-price string instead of a formatted
            // range, though its bounds are still stored.
            if (index == lowest.lastIndex) {
                price.price = getString(ShopStrings.priceUnlimited)
            } else {
                price.price = getString(ShopStrings.priceRange, lowest[index], highest[index])
            }
            data.add(price)
        }
        val priceAdapter = PriceFilterAdapter()
        //设置监听
        priceAdapter.setOnItemClickListener { _, _, position ->
            priceAdapter.data[selectedPosition].isCheck = false
            // Unchecks the previous row and checks the tapped one, redrawing only those two rows.
            // Tapping the same row unchecks it and then rechecks it, so it stays selected.
            priceAdapter.notifyItemChanged(selectedPosition)
            priceAdapter.data[position].isCheck = true
            priceAdapter.notifyItemChanged(position)
            selectedPosition = position
            // The second field receives the lower bound and the first field the upper bound, which
            // is the pairing getPriceRange reads back.
            binding.secondEditText.setText(priceAdapter.data[position].lowest)
            binding.firstEditText.setText(priceAdapter.data[position].highest)
        }
        priceAdapter.setList(data)
        adapter = priceAdapter
    }

    /** 初始化recycler */
    fun initRecycler() {
        val recycler = binding.recyclerView
        recycler.layoutManager = GridLayoutManager(mContext, 2)
        recycler.addItemDecoration(GridSpacingItemDecoration(mContext, 2, 15, false))
        recycler.setHasFixedSize(true)
        recycler.adapter = adapter
    }

    /** 获取开始价格和结束价格 */
    fun getPriceRange(): String {
        // Example: fields "100" and "200" give "100-200", while a start of exactly "1000" drops
        // the end and gives "1000-".
        val start = binding.secondEditText.text.toString()
        val endNumber = binding.firstEditText.text.toString()
        val end = if (start == "1000") "" else endNumber
        return "$start-$end"
    }

    /** reset filter */
    fun resetFilter() {
        // Empties both bound fields and clears every check flag, then redraws all rows because any
        // of them may have been checked.
        binding.secondEditText.setText("")
        binding.firstEditText.setText("")
        adapter.data.forEach {
            it.isCheck = false
        }
        adapter.notifyDataSetChanged()
    }

    class ResetClickListener(val fragment: PriceFilterFragment) : View.OnClickListener {

        override fun onClick(v: View) {
            // Packs the listener, the view and a join point built from the static part into a
            // ResetClickCall. This state order must match the casts in ResetClickCall.run.
            ClickAspect.aspectOf().throttleFirst(ResetClickCall(arrayOf(this, v, org.aspectj.runtime.reflect.Factory.makeJP(`ajc$tjp_0`, this, this, v))).linkClosureAndJoinPoint(69648))
        }

        companion object {
            lateinit var `ajc$tjp_0`: org.aspectj.lang.JoinPoint.StaticPart

            /**
             * Runs on first access to the companion, so the static part is set before onClick
             * first reads it.
             */
            init {
                `initajc$tjp`()
            }

            @JvmStatic
            fun `initajc$tjp`() {
                var factory = org.aspectj.runtime.reflect.Factory("PriceFilterFragment.kt", ResetClickListener::class.java)
                `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.qualeza.fast.component_shop.category.detail.filter.PriceFilterFragment\$addListener\$1", "android.view.View", "it", "", "void"), 76)
            }

            /** 点击被放行后重置筛选 */
            @JvmStatic
            fun performReset(listener: ResetClickListener, v: View, joinPoint: org.aspectj.lang.JoinPoint) {
                listener.fragment.resetFilter()
            }
        }
    }

    companion object
}
