/*
 * Wraps the view produced by the defect-section ViewStub in a holder for two TextViews and a
 * RecyclerView. bind first checks every id in array order. It then looks each view up again and
 * passes them to the constructor.
 */
package app.order.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qualeza.fast.R;

/** 绑定 R.layout.order_get_stub_defect（订单详情的次品说明，ViewStub 展开后绑定） */
public final class OrderGetStubDefectBinding implements ViewBinding {

    public final LinearLayout root;

    public final TextView mDefectTextStatus;

    public final TextView mDefectTextDesc;

    public final RecyclerView recyclerView;

    private OrderGetStubDefectBinding(LinearLayout root, TextView mDefectTextStatus, TextView mDefectTextDesc, RecyclerView recyclerView) {
        this.root = root;
        this.mDefectTextStatus = mDefectTextStatus;
        this.mDefectTextDesc = mDefectTextDesc;
        this.recyclerView = recyclerView;
    }

    public static OrderGetStubDefectBinding bind(View view) {
        // The array order decides which id is reported. If mDefectTextDesc and recyclerView are
        // both absent, the message names mDefectTextDesc.
        int[] ids = {R.id.mDefectTextStatus, R.id.mDefectTextDesc, R.id.recyclerView};
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // The second lookups take their types from the constructor parameters, so a view of
        // another class under one of these ids throws ClassCastException here.
        return new OrderGetStubDefectBinding((LinearLayout) view, view.findViewById(R.id.mDefectTextStatus),
                view.findViewById(R.id.mDefectTextDesc), view.findViewById(R.id.recyclerView));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
