package app.res.ids;

import com.qualeza.fast.R;

// Layouts of this module's bindings and list items.
public final class LayoutIds {
    public final static int homeLayout = R.layout.shop_home;
    public final static int frameListLayout = R.layout.shop_frame_list;
    public final static int refreshListLayout = R.layout.refresh_list;
    public final static int linearListLayout = R.layout.linear_list;
    public final static int listFilter = R.layout.list_filter;
    public final static int layoutFlowSearch = R.layout.flow_search;
    public final static int skuItem = R.layout.shop_item_sku;
    public final static int searchHistoryItem = R.layout.search_history_item;
    public final static int tradeRecordItem = R.layout.trade_record_item;
    public final static int emptyView = R.layout.empty_view;
}
