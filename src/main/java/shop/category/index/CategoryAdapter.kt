/*
 * Binds a mixed list of headers, product tiles and an activity image, choosing each row's layout
 * from the bean's own viewType. CategoryItemTypeDelegate reports that value, the layouts
 * registered in init map it to a layout, and convert fills the matching views. Types 0 and 3 share
 * one layout and bind identically.
 */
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
        // The delegate must be set before addItemType, which is called on the object
        // getMultiTypeDelegate returns.
        setMultiTypeDelegate(CategoryItemTypeDelegate())
        // 1: 分组头, 0 和 3: 商品, 2: 活动图
        getMultiTypeDelegate()?.addItemType(1, LayoutIds.categoryHeader)
            ?.addItemType(0, LayoutIds.categoryItem)
            ?.addItemType(2, LayoutIds.categoryActive)
            ?.addItemType(3, LayoutIds.categoryItem)
    }

    override fun convert(holder: BaseViewHolder, item: CategoryBean) {
        // A viewType with no branch here is left unbound.
        when (holder.itemViewType) {
            0 -> {
                GlideUtils.withContext(context)
                        .load(item.image)
                        .placeholder(ShopDrawables.categoryPlaceholder)
                        .into(holder.getView<ImageView>(ViewIds.itemImage))
                holder.setText(ViewIds.itemName, item.name)
            }
            3 -> {
                GlideUtils.withContext(context)
                        .load(item.image)
                        .placeholder(ShopDrawables.categoryPlaceholder)
                        .into(holder.getView<ImageView>(ViewIds.itemImage))
                holder.setText(ViewIds.itemName, item.name)
            }
            1 -> holder.setText(ViewIds.headerTitle, context.getString(ShopStrings.categoryHeaderFormat, item.headName))
            // A null resource loads an empty string, so only the placeholder shows.
            2 -> GlideUtils.withContext(context)
                    .load(item.resource?.image ?: "")
                    .placeholder(ShopDrawables.categoryPlaceholder)
                    .into(holder.getView<ImageView>(ViewIds.activeImage))
        }
    }


    /**
     * Returns the stored viewType as is, with no check against the registered types.
     */
    class CategoryItemTypeDelegate : com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<CategoryBean>() {

        override fun getItemType(t: List<CategoryBean>, position: Int): Int =
                t[position].viewType

    }
}
