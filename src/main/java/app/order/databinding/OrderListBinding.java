/*
 * Binds the order list page, whose root view is itself the SwipeRefreshLayout and contains the
 * RecyclerView. inflate hands the new tree to bind. bind requires only the RecyclerView and casts
 * the root.
 */
package app.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.qualeza.fast.R;

/** 绑定 R.layout.order_list_page */
public final class OrderListBinding implements ViewBinding {

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout root;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshRoot;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private OrderListBinding(androidx.swiperefreshlayout.widget.SwipeRefreshLayout root, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.root = root;
        // swipeRefreshRoot and root hold the same object, so both names reach one view.
        this.swipeRefreshRoot = root;
        this.recyclerView = recyclerView;
    }

    public static OrderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws at addView.
     */
    public static OrderListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.order_list_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static OrderListBinding bind(View view) {
        androidx.recyclerview.widget.RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recyclerView));
        }
        // A layout whose root is not a SwipeRefreshLayout throws ClassCastException here rather
        // than NullPointerException.
        return new OrderListBinding((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view, recyclerView);
    }

    @Override
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
        return root;
    }
}
