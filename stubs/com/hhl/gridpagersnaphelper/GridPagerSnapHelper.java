package com.hhl.gridpagersnaphelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Stand-in for GridPagerSnapHelper (com.hhl:gridpagersnaphelper, not served): snaps a grid laid out
 * sideways (or downwards) by whole pages of row x column items, the first item of a page at the start.
 */
public class GridPagerSnapHelper extends SnapHelper {
    private int row = 1;
    private int column = 1;

    public GridPagerSnapHelper setRow(int row) {
        this.row = Math.max(1, row);
        return this;
    }

    public GridPagerSnapHelper setColumn(int column) {
        this.column = Math.max(1, column);
        return this;
    }

    private int pageSize() {
        return row * column;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View target) {
        int[] out = new int[2];
        if (lm.canScrollHorizontally()) {
            out[0] = lm.getDecoratedLeft(target) - lm.getPaddingLeft();
        } else {
            out[1] = lm.getDecoratedTop(target) - lm.getPaddingTop();
        }
        return out;
    }

    /** The first item of the page that the child nearest to the start belongs to, if laid out. */
    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            int start = lm.canScrollHorizontally() ? lm.getDecoratedLeft(child) : lm.getDecoratedTop(child);
            if (Math.abs(start) < best) {
                best = Math.abs(start);
                nearest = child;
            }
        }
        if (nearest == null) return null;
        return lm.findViewByPosition(lm.getPosition(nearest) / pageSize() * pageSize());
    }

    /** A fling forward goes to the next page, a fling back to the page of the first child shown. */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
        if (lm.getChildCount() == 0 || lm.getItemCount() == 0) return RecyclerView.NO_POSITION;
        int first = Integer.MAX_VALUE;
        for (int i = 0; i < lm.getChildCount(); i++) {
            first = Math.min(first, lm.getPosition(lm.getChildAt(i)));
        }
        int page = first / pageSize();
        int velocity = lm.canScrollHorizontally() ? velocityX : velocityY;
        if (velocity > 0) page++;
        return Math.min(page * pageSize(), lm.getItemCount() - 1);
    }
}
