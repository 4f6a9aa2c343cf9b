/*
 * Binds each image URL string to a DragPhotoView loaded through Glide. Click, long-click, drag and
 * exit events from every item view are forwarded to optional callbacks that the hosting screen
 * registers. A callback that has not been set is skipped by the safe calls.
 */
package app.preview

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.R
import com.qualeza.fast.module_res.widget.DragPhotoView
import app.glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class ImagePreviewAdapter : BaseQuickAdapter<String,
        BaseViewHolder>(R.layout.app_preview_item) {
    private var onImageClick: (() -> Unit)? = null
    private var onImageLongClick: ((position: Int) -> Unit)? = null
    private var onDragListener: ((view: DragPhotoView, xOffsetPercent: Float, yOffsetPercent: Float) -> Unit)? = null
    private var onExitListener: (() -> Unit)? = null

    fun setOnImageClickListener(listener: () -> Unit) {
        onImageClick = listener
    }

    fun setOnDragListener(listener: (view: DragPhotoView, xOffsetPercent: Float, yOffsetPercent: Float) -> Unit) {
        onDragListener = listener
    }

    fun setOnExitListener(listener: () -> Unit) {
        onExitListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // Listeners are reassigned on every bind, so a recycled view always reports through the
        // current callbacks.
        val view = holder.getView<DragPhotoView>(R.id.item_preview_image)
        GlideUtils.withContext(context).load(item)
            .placeholder(R.drawable.default_image_bg)
            .into(view)
        view.setOnClickListener {
            onImageClick?.invoke()
        }
        view.setOnLongClickListener {
            // layoutPosition is read when the long press happens, so it reflects the item's
            // current position rather than the position at bind time.
            onImageLongClick?.invoke(holder.layoutPosition)
            // Returning true consumes the long press so that no click follows it.
            true
        }
        view.setOnDragListener { v, xOffsetPercent, yOffsetPercent ->
            onDragListener?.invoke(v, xOffsetPercent, yOffsetPercent)
        }
        // The six exit arguments are ignored; only the fact that an exit happened is reported.
        view.setOnExitListener { _, _, _, _, _, _ ->
            onExitListener?.invoke()
        }
    }
}
