/*
 * Gives the shop screens one place to look up layout resource ids: each field copies an R.layout
 * value and does no work of its own. Renaming or deleting a layout file breaks the matching line
 * at compile time.
 */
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
    /**
     * emptyView and emptyLayout both resolve to R.layout.empty_view, so either name inflates the
     * same layout and an edit to that file shows under both.
     */
    public final static int emptyView = R.layout.empty_view;
    public final static int layoutButtonList = R.layout.layout_button_list;
    public final static int layoutButtonText = R.layout.layout_button_text;
    public final static int layoutMainPage = R.layout.layout_main_page;
    public final static int layoutMaterialButtons = R.layout.layout_material_buttons;
    public final static int layoutRecyclerButton = R.layout.layout_recycler_button;
    public final static int relatedItem = R.layout.related_item;
    /**
     * Field names do not always echo the file name: radioFilterLayout, for instance, is
     * R.layout.shop_category_index.
     */
    public final static int radioFilterLayout = R.layout.shop_category_index;
    public final static int categoryHeader = R.layout.shop_category_header;
    public final static int categoryItem = R.layout.shop_category_item;
    public final static int categoryActive = R.layout.shop_category_active;
    public final static int categoryPageLayout = R.layout.shop_category_detail;
    public final static int emptyLayout = R.layout.empty_view;
    public final static int tabPagerLayout = R.layout.shop_filter_dialog;
    public final static int searchLayout = R.layout.shop_filter_price;
    public final static int recyclerLayout = R.layout.shop_filter_recycler;
    public final static int brandItem = R.layout.shop_filter_brand_item;
    public final static int priceItem = R.layout.shop_filter_price_item;
}
