/*
 * Binds a layout rooted at a LinearLayout, holding a RecyclerView and two TextViews, to final
 * fields. inflate creates the view from LayoutIds.listHeader and passes it to bind. bind finds the
 * three children in a fixed order and throws naming the first one that is missing.
 */
package app.res.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.IdRes;
import app.res.LayoutIds;

/**
 * View binding for the list header layout: a recycler view and two text views.
 */
public final class ListHeaderBinding implements ViewBinding {

    public final LinearLayout root;

    public final RecyclerView recyclerView;

    /**
     * Filled from IdRes.emptyText. headerView comes from IdRes.headerText.
     */
    public final TextView emptyView;

    public final TextView headerView;

    public ListHeaderBinding(LinearLayout root, RecyclerView recyclerView,
            TextView emptyView, TextView headerView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.headerView = headerView;
    }

    /**
     * id is set before each lookup, so the exception names the first missing child. For example,
     * it names IdRes.emptyText when the RecyclerView is found but the empty text is not.
     */
    public static ListHeaderBinding bind(View view) {
        int id;
        missingId: {
            id = IdRes.recyclerView;
            RecyclerView recyclerView = view.findViewById(id);
            if (recyclerView != null) {
                id = IdRes.emptyText;
                TextView emptyView = view.findViewById(id);
                if (emptyView != null) {
                    id = IdRes.headerText;
                    TextView headerView = view.findViewById(id);
                    if (headerView != null) {
                        return new ListHeaderBinding((LinearLayout) view, recyclerView,
                            emptyView, headerView);
                    }
                }
            }
            break missingId;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ListHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Needs a non-null parent when attachToParent is true. The view is inflated unattached, added
     * here, and then bound.
     */
    public static ListHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.listHeader, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
