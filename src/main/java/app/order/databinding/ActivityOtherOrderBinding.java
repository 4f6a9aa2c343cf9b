/*
 * Binds the other-orders layout: a LinearLayout root with a SwipeRefreshLayout and a RecyclerView.
 * inflate creates the view tree and hands it to bind. bind checks each required child and stores
 * all three views in final fields.
 */
package app.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.qualeza.fast.R;

/** 绑定 R.layout.order_activity_other */
public final class ActivityOtherOrderBinding implements ViewBinding {

    public final android.widget.LinearLayout root;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mRefresh;

    public final androidx.recyclerview.widget.RecyclerView rvContent;

    private ActivityOtherOrderBinding(android.widget.LinearLayout root, androidx.swiperefreshlayout.widget.SwipeRefreshLayout mRefresh, androidx.recyclerview.widget.RecyclerView rvContent) {
        this.root = root;
        this.mRefresh = mRefresh;
        this.rvContent = rvContent;
    }

    public static ActivityOtherOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, a parent, if given, only shapes the layout params. With true, it
     * must be non-null, or addView throws.
     */
    public static ActivityOtherOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.order_activity_other, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityOtherOrderBinding bind(View view) {
        // rvContent is checked before mRefresh, even though the constructor takes them the other
        // way round, so when both are missing the message names rvContent.
        androidx.recyclerview.widget.RecyclerView rvContent = view.findViewById(R.id.rvContent);
        if (rvContent == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rvContent));
        }
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout mRefresh = view.findViewById(R.id.mRefresh);
        if (mRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.mRefresh));
        }
        // Throws ClassCastException when the root is not a LinearLayout.
        return new ActivityOtherOrderBinding((android.widget.LinearLayout) view, mRefresh, rvContent);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }
}
