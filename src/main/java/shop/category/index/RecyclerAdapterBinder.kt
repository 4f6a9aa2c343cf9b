package shop.category.index

import androidx.recyclerview.widget.RecyclerView

/**
 * Description: 商品分类页面 视图控制层
 */

interface RecyclerAdapterBinder {
    /** 设置adapter */
    fun showAdapter(adapter: RecyclerView.Adapter<*>)
}
