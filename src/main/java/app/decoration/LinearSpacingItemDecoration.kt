/*
 * Adds spacing between the items of a RecyclerView that uses LinearLayoutManager, with the dp
 * value converted to pixels once at construction. getItemOffsets compares the item's layout
 * position with the first and last index. It sets offsets only along the layout's axis, and
 * includeEdge adds the outer edges.
 */
package app.decoration

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 线性布局item 间距装饰
 */
class LinearSpacingItemDecoration(
    context: Context,
    spacing: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    //间距
    private val spacing = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        spacing.toFloat(),
        context.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With `as?`, any other layout manager gives null, and then no offsets are set.
        val llm = parent.layoutManager as? LinearLayoutManager
        llm?.apply {
            when (llm.orientation) {
                LinearLayoutManager.HORIZONTAL -> {
                    // The first item gets spacing only on the side facing the next item, plus its
                    // leading edge when includeEdge is true.
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.right = spacing
                        if (includeEdge) {
                            outRect.left = spacing
                        }
                    } else if (parent.getChildLayoutPosition(view) == (state.itemCount - 1)) {
                        outRect.left = spacing
                        if (includeEdge) {
                            outRect.right = spacing
                        }
                    } else {
                        // Middle items take spacing on both sides, so every gap between neighbours
                        // is spacing twice. For example, 8 dp gives 16 dp between items but only 8
                        // dp at the outer edges.
                        outRect.right = spacing
                        outRect.left = spacing
                    }
                }
                LinearLayoutManager.VERTICAL -> {
                    //第一个设置底部，最后一个设置头部
                    if (parent.getChildLayoutPosition(view) == 0) {
                        // Vertical lists follow the same rules, with bottom and top in place of
                        // right and left.
                        outRect.bottom = spacing
                        if (includeEdge) {
                            outRect.top = spacing
                        }
                    } else if (parent.getChildLayoutPosition(view) == (state.itemCount - 1)) {
                        outRect.top = spacing
                        if (includeEdge) {
                            outRect.bottom = spacing
                        }
                    } else {
                        outRect.bottom = spacing
                        outRect.top = spacing
                    }
                }
            }
        }
    }
}
