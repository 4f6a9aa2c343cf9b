/*
 * Supplies a banner carousel with one full-size ImageView per item and fills it from the item's
 * string source through Glide. onCreateHolder builds the bare ImageView and wraps it in
 * BannerHolder. onBindView then loads the string into that view, showing the default placeholder
 * and a tenth-size thumbnail until the full image arrives.
 */
package app.banner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.PlaceholderRes
import app.glide.GlideUtils
import com.youth.banner.adapter.BannerAdapter

/**
 * 轮播图适配器
 */
class BannerImageAdapter : BannerAdapter<String, BannerImageAdapter.BannerHolder>(null) {

    override fun onBindView(holder: BannerHolder, data: String?, position: Int, size: Int) {
        holder.imageView.let {
            GlideUtils.withView(holder.itemView)
                .load(data)
                .placeholder(PlaceholderRes.defaultImage)//占位图
                .thumbnail(0.1f)//先加载0.1倍大小的缩略图
                .into(it)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerHolder {
        val imageView = ImageView(parent?.context)
        //宽高均为match_parent
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return BannerHolder(imageView)
    }

    class BannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder passes only an ImageView; any other view type here
         * would throw ClassCastException.
         */
        var imageView: ImageView = view as ImageView
    }
}
