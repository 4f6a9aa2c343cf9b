/*
 * Binds a layout whose root view is itself a SwipeRefreshLayout, with one required RecyclerView
 * inside it. bind looks up only the recycler; the root is cast and passed to the constructor
 * twice. The inflate methods follow the same inflate-then-bind path as the other bindings.
 */
package app.res.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.res2.IdRes;
import app.res2.LayoutRes;

public final class SwipeRefreshBinding implements ViewBinding {
    public final SwipeRefreshLayout swipeRefresh;
    
    public final RecyclerView recyclerView;
    
    /**
     * When built through bind this is the same object as swipeRefresh, since both constructor
     * arguments come from the one cast root.
     */
    public final SwipeRefreshLayout swipeRefreshRoot;

    public SwipeRefreshBinding(final SwipeRefreshLayout swipeRefresh, final RecyclerView recyclerView,
            final SwipeRefreshLayout swipeRefreshRoot) {
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.swipeRefreshRoot = swipeRefreshRoot;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return swipeRefresh;
    }

    public static SwipeRefreshBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    public static SwipeRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.swipeRefresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwipeRefreshBinding bind(View view) {
        int id = IdRes.recyclerView;
        RecyclerView recyclerView = view.findViewById(id);
        if (recyclerView != null) {
            // The refresh layout is not looked up by ID. If the root is another type, this cast
            // throws ClassCastException instead of producing the missing-view message.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view;
            return new SwipeRefreshBinding(swipeRefresh, recyclerView, swipeRefresh);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
