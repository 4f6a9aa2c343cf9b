/*
 * Wraps a swipe-to-refresh list layout: inflate builds it from the refreshList layout and bind
 * finds the RecyclerView and SwipeRefreshLayout by id, throwing a NullPointerException that names
 * the first missing one.
 */
package app.resources.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RefreshListBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout mRefresh;

    public RefreshListBinding(LinearLayout root, RecyclerView recyclerView, SwipeRefreshLayout mRefresh) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.mRefresh = mRefresh;
    }

    /**
     * The list is checked before the refresh layout, so a root lacking both reports the
     * recyclerView id.
     */
    public static RefreshListBinding bind(View root) {
        int id = ViewIds.recyclerView;
        RecyclerView recyclerView = root.findViewById(id);
        if (recyclerView == null) {
            throw missingId(root, id);
        }

        // mRefresh is filled from the refreshLayout id.
        id = ViewIds.refreshLayout;
        SwipeRefreshLayout mRefresh = root.findViewById(id);
        if (mRefresh == null) {
            throw missingId(root, id);
        }

        // The root must itself be a LinearLayout, even though the refresh layout is a separate
        // child found by id.
        return new RefreshListBinding((LinearLayout) root, recyclerView, mRefresh);
    }

    public static RefreshListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is only consulted for layout params; attachToParent true requires it non-null for
        // addView.
        View root = inflater.inflate(LayoutIds.refreshList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    private static NullPointerException missingId(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
