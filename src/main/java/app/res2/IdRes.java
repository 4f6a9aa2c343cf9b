/*
 * Copies the R.id values used by the personal-page layouts into named int fields, in alphabetical
 * order. Each value only identifies a view; a lookup such as findViewById must still run against
 * the root of the layout that holds it, because the same id name can appear in several layouts.
 */
package app.res2;

import com.qualeza.fast.R;

/**
 * View ids of the app/res/binding2 layouts and the message list items (one member per line).
 */
public final class IdRes {
    public static final int actionButton = R.id.actionButton;
    public static final int addButton = R.id.addButton;
    public static final int avatar = R.id.avatar;
    public static final int collapsingToolbar = R.id.collapsingToolbar;
    public static final int content = R.id.content;
    public static final int contentLayout = R.id.contentLayout;
    public static final int flowLayout = R.id.flowLayout;
    public static final int frameContainer = R.id.frameContainer;
    public static final int frameFirst = R.id.frameFirst;
    public static final int frameSecond = R.id.frameSecond;
    public static final int frameThird = R.id.frameThird;
    public static final int hintText = R.id.hintText;
    public static final int imageFirst = R.id.imageFirst;
    public static final int imageSecond = R.id.imageSecond;
    public static final int imageThird = R.id.imageThird;
    public static final int kind = R.id.kind;
    public static final int menuButton = R.id.menuButton;
    public static final int publishedAt = R.id.publishedAt;
    /**
     * R.id.recyclerView is one shared id: app.resources2.ViewIds.recyclerView copies the same
     * value, so both fields find whichever RecyclerView with that id sits under the view searched.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int replyContent = R.id.replyContent;
    public static final int replyUser = R.id.replyUser;
    public static final int searchInput = R.id.searchInput;
    public static final int searchText = R.id.searchText;
    public static final int spinner = R.id.spinner;
    public static final int spinnerText = R.id.spinnerText;
    public static final int statFirst = R.id.statFirst;
    public static final int statSecond = R.id.statSecond;
    public static final int statThird = R.id.statThird;
    /**
     * This view id is unrelated to LayoutRes.swipeRefresh, which holds the R.layout value of
     * personal_swipe_refresh; the two share a field name but not a resource type.
     */
    public static final int swipeRefresh = R.id.swipeRefresh;
    public static final int tabLayout = R.id.tabLayout;
    /**
     * The text ids run from textFirst to textEleventh but are sorted alphabetically, not in
     * counting order.
     */
    public static final int textEighth = R.id.textEighth;
    public static final int textEleventh = R.id.textEleventh;
    public static final int textFifth = R.id.textFifth;
    public static final int textFirst = R.id.textFirst;
    public static final int textFourth = R.id.textFourth;
    public static final int textNinth = R.id.textNinth;
    public static final int textSecond = R.id.textSecond;
    public static final int textSeventh = R.id.textSeventh;
    public static final int textSixth = R.id.textSixth;
    public static final int textTenth = R.id.textTenth;
    public static final int textThird = R.id.textThird;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int viewPager = R.id.viewPager;
}
