/*
 * Binds a layout whose LinearLayout root holds a RecyclerView and a SwipeRefreshLayout, exposing
 * both as final fields. The inflate methods build the tree and pass it to bind, which checks the
 * recycler first and then the refresh layout, and throws with the name of the first one it cannot
 * find.
 */
package app.res.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.res2.IdRes;
import app.res2.LayoutRes;

public final class RecyclerSwipeBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    
    public final RecyclerView recyclerView;
    
    /**
     * Set from the constructor's swipeRefresh parameter, which bind finds under
     * IdRes.swipeRefresh.
     */
    public final SwipeRefreshLayout mRefresh;

    public RecyclerSwipeBinding(final LinearLayout rootLayout, final RecyclerView recyclerView,
            final SwipeRefreshLayout swipeRefresh) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.mRefresh = swipeRefresh;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static RecyclerSwipeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is then called on it.
     */
    public static RecyclerSwipeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.recyclerSwipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerSwipeBinding bind(View view) {
        // id keeps the latest looked-up ID, so the exception names the first missing view.
        int id = IdRes.recyclerView;
        RecyclerView recyclerView = view.findViewById(id);
        if (recyclerView != null) {
            id = IdRes.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = view.findViewById(id);
            if (swipeRefresh != null) {
                // The cast requires the layout's root to be a LinearLayout.
                return new RecyclerSwipeBinding((LinearLayout) view, recyclerView, swipeRefresh);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
