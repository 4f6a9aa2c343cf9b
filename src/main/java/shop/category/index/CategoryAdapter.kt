package shop.category.index

import android.widget.ImageView
import app.glide.GlideUtils
import app.res.ids.LayoutIds
import app.res.ids.ShopDrawables
import app.res.ids.ShopStrings
import app.res.ids.ViewIds
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_shop.entity.category.CategoryBean
import com.chad.library.adapter.base.BaseDelegateMultiAdapter

/**
 * Description: 商品分类页面 - 商品分组列表 adapter
 */

class CategoryAdapter : BaseDelegateMultiAdapter<CategoryBean, BaseViewHolder>(null) {

    init {
        // The view type comes from each item's viewType through the delegate, so every value used
        // must be registered below.
        X(CategoryItemTypeDelegate())
        // 1: 分组头, 0 和 3: 商品, 2: 活动图
        W()?.a(1, LayoutIds.categoryHeader)
            ?.a(0, LayoutIds.categoryItem)
            ?.a(2, LayoutIds.categoryActive)
            ?.a(3, LayoutIds.categoryItem)
    }

    /**
     * Types 0 and 3 share a layout and bind the same way; type 1 binds only the header and type 2
     * only the banner image.
     */
    override fun i(holder: BaseViewHolder, item: CategoryBean) {
        when (holder.itemViewType) {
            0 -> {
                GlideUtils.withContext(p())
                        .u(item.image)
                        .T(ShopDrawables.categoryPlaceholder)
                        .u0(holder.getView<ImageView>(ViewIds.itemImage))
                holder.setText(ViewIds.itemName, item.name)
            }
            3 -> {
                GlideUtils.withContext(p())
                        .u(item.image)
                        .T(ShopDrawables.categoryPlaceholder)
                        .u0(holder.getView<ImageView>(ViewIds.itemImage))
                holder.setText(ViewIds.itemName, item.name)
            }
            1 -> holder.setText(ViewIds.headerTitle, p().getString(ShopStrings.categoryHeaderFormat, item.headName))
            2 -> GlideUtils.withContext(p())
                    .u(item.resource?.image ?: "")
                    .T(ShopDrawables.categoryPlaceholder)
                    .u0(holder.getView<ImageView>(ViewIds.activeImage))
        }
    }


    class CategoryItemTypeDelegate : com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<CategoryBean>() {

        /**
         * Reads the type straight from the bean at that position.
         */
        override fun c(t: List<CategoryBean>, position: Int): Int =
                t[position].viewType

    }
}
