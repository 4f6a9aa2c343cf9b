/*
 * Copies the R.layout ids of the personal pages into named int fields; every one points at a
 * personal_-prefixed file. The field names drop that prefix, so swipeRefresh here is a layout id
 * and differs from the view id IdRes.swipeRefresh.
 */
package app.res2;

import com.qualeza.fast.R;

/**
 * Layouts of the app/res/binding2 bindings and the message list items (one member per line).
 */
public final class LayoutRes {
    public static final int collapsingHeader = R.layout.personal_collapsing_header;
    public static final int commentItem = R.layout.personal_item_comment;
    public static final int emptyView = R.layout.personal_empty_view;
    public static final int recyclerSwipe = R.layout.personal_recycler_swipe;
    public static final int search = R.layout.personal_search;
    public static final int spinnerDropDown = R.layout.personal_spinner_drop_down;
    public static final int spinnerItem = R.layout.personal_spinner_item;
    public static final int spinnerRecycler = R.layout.personal_spinner_recycler;
    public static final int stats = R.layout.personal_stats;
    public static final int swipeRefresh = R.layout.personal_swipe_refresh;
    public static final int systemNoticeItem = R.layout.personal_item_system_notice;
    public static final int tabPager = R.layout.personal_tab_pager;
}
