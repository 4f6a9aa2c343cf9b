/*
 * Gives each item of a grid RecyclerView its spacing offsets, with the dp spacing converted to
 * pixels once at construction. getItemOffsets finds the item's adapter position, takes its column
 * as position modulo spanCount, and splits the spacing by orientation and the includeEdge flag.
 */
package app.decoration

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 *网格间距修饰
 * @property context Context
 * @property spanCount Int 跨度计数
 * @property spacing Int 间距
 * @property includeEdge Boolean 包括边缘
 */
class GridSpacingItemDecoration(
    context: Context,
    private val spanCount: Int,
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
        // The cast throws if the RecyclerView uses any layout manager other than
        // GridLayoutManager.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val position = parent.getChildAdapterPosition(view) // item position
        // This assumes every item fills one span; with spanCount 3, position 7 gives column 1.
        val column = position % spanCount // item column
        when (layoutManager.orientation) {
            RecyclerView.HORIZONTAL -> if (includeEdge) {
                if (position < spanCount) {  //第一列
                    outRect.left = spacing / 2//左边缘
                    outRect.right = spacing / 2//右边缘
                } else {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
                // Neighbouring items' offsets add up to the spacing, and both outer sides get the
                // full spacing: for spacing 30 and spanCount 3, columns 0, 1 and 2 get top/bottom
                // 30/10, 20/20 and 10/30.
                outRect.top = spacing - column * spacing / spanCount //item top
                outRect.bottom = (column + 1) * spacing / spanCount //item bottom
            } else {
                if (position < spanCount) {         //第一列
                    outRect.right = spacing / 2
                } else {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
                // Without edges the outer sides get 0: for spacing 30 and spanCount 3, columns 0,
                // 1 and 2 get top/bottom 0/20, 10/10 and 20/0.
                outRect.top = column * spacing / spanCount //item top
                outRect.bottom = spacing - (column + 1) * spacing / spanCount //item bottom
            }
            RecyclerView.VERTICAL -> if (includeEdge) {
                // The same split is applied to left/right here, and the first row gets a top
                // offset.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                if (position < spanCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // Only rows after the first get a top gap, so nothing is added above the first row
                // or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }
        }
    }

}
