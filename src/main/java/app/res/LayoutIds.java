package app.res;

import com.qualeza.fast.R;

// Layouts of the app.res.binding bindings.
public final class LayoutIds {
    public final static int itemDetail = R.layout.item_detail;
    public final static int listPanel = R.layout.list_panel;
}
