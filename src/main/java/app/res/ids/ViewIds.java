/*
 * Supplies the view ids that the binding classes hand to findViewById, nearly all copied from the
 * R.id entry of the same name. Each bind method that looks views up stores one of these values in
 * a local before the lookup. On a miss it turns that same value back into a resource name for its
 * exception, so an id it reads must exist in the bound layout and resolve through getResourceName.
 * Two fields break the copy pattern: drawableTextViewId is computed from int literals, and
 * resourceId7f090404 reads R.id.titleId.
 */
package app.res.ids;

// View ids of this module; only some of them are looked up by the bindings.
public final class ViewIds {

    /**
     * SearchBinding.bind reads it first and needs an android.widget.Button under it. An absent
     * view throws NullPointerException naming this id, while a view of an unrelated class throws
     * ClassCastException at the typed assignment.
     */
    public final static int buttonId = com.qualeza.fast.R.id.buttonId;
    /**
     * Read by CategoryPageBinding and RadioFilterBinding as an androidx Toolbar, the last lookup
     * in both, so a missing toolbar is reported only when every earlier view was found.
     */
    public final static int toolbarId = com.qualeza.fast.R.id.toolbarId;
    /**
     * SearchBinding binds the EditText under this id to firstEditText; findViewById returns the
     * first match in the subtree, so a second view reusing this id is never bound.
     */
    public final static int firstEditTextId = com.qualeza.fast.R.id.firstEditTextId;
    /**
     * Stored as SearchBinding.secondEditText; if it held the same value as firstEditTextId, both
     * fields would reference the one EditText found first.
     */
    public final static int secondEditTextId = com.qualeza.fast.R.id.secondEditTextId;
    /**
     * Shared by six bindings (CategoryPage, FrameList, LinearList, RadioFilter, RefreshList and
     * Search), each expecting a RecyclerView, so a change here reaches all six; HomeBinding reads
     * nestedRecyclerViewId instead.
     */
    public final static int recyclerViewId = com.qualeza.fast.R.id.recyclerViewId;
    /**
     * Only RefreshListBinding looks this up, for a SwipeRefreshLayout nested under its
     * LinearLayout root; CategoryPageBinding and HomeBinding get theirs by casting the root, not
     * by id.
     */
    public final static int swipeRefreshLayoutId = com.qualeza.fast.R.id.swipeRefreshLayoutId;
    /**
     * HomeBinding expects a Banner from com.youth.banner under this id, its second lookup after
     * appBarLayoutId.
     */
    public final static int bannerId = com.qualeza.fast.R.id.bannerId;
    /**
     * HomeBinding's third lookup, typed as the IndicatorView widget.
     */
    public final static int indicatorViewId = com.qualeza.fast.R.id.indicatorViewId;
    /**
     * HomeBinding fills its recyclerView field from this id, so the home layout's list must carry
     * nestedRecyclerViewId, not recyclerViewId.
     */
    public final static int nestedRecyclerViewId = com.qualeza.fast.R.id.nestedRecyclerViewId;
    /**
     * HomeBinding's TextView; any TextView subclass under this id also passes the typed
     * assignment.
     */
    public final static int textViewId = com.qualeza.fast.R.id.textViewId;
    /**
     * HomeBinding expects an android.widget.ViewFlipper here, its seventh lookup.
     */
    public final static int viewFlipperId = com.qualeza.fast.R.id.viewFlipperId;
    /**
     * Read only by CategoryPageBinding, as an ImageView; a miss there is reported by this id's
     * resource name.
     */
    public final static int imageViewId = com.qualeza.fast.R.id.imageViewId;
    /**
     * First lookup in both CategoryPageBinding and HomeBinding, so binding a view tree that has
     * none of their views fails with this id's name in the message.
     */
    public final static int appBarLayoutId = com.qualeza.fast.R.id.appBarLayoutId;
    /**
     * First lookup of RadioFilterBinding, expecting a RadioGroup.
     */
    public final static int radioGroupId = com.qualeza.fast.R.id.radioGroupId;
    /**
     * TabPagerBinding needs a MaterialButton under this id; a plain android.widget.Button there
     * fails the cast, since Button is a superclass of MaterialButton, not a subclass.
     */
    public final static int firstButtonId = com.qualeza.fast.R.id.firstButtonId;
    /**
     * Second MaterialButton of TabPagerBinding, checked right after firstButtonId.
     */
    public final static int secondButtonId = com.qualeza.fast.R.id.secondButtonId;
    /**
     * Read by HomeBinding and TabPagerBinding, both as a Material TabLayout.
     */
    public final static int tabLayoutId = com.qualeza.fast.R.id.tabLayoutId;
    /**
     * Read by HomeBinding (as mViewPager) and TabPagerBinding (as viewPager) as an
     * androidx.viewpager ViewPager, the last lookup in each; a ViewPager2 under this id fails the
     * cast.
     */
    public final static int viewPagerId = com.qualeza.fast.R.id.viewPagerId;
    /**
     * CategoryPageBinding's FilterLayout, looked up after coordinatorLayoutId.
     */
    public final static int filterLayoutId = com.qualeza.fast.R.id.filterLayoutId;
    /**
     * CategoryPageBinding's CoordinatorLayout, the third of its lookups.
     */
    public final static int coordinatorLayoutId = com.qualeza.fast.R.id.coordinatorLayoutId;
    /**
     * CategoryPageBinding's CategoryLayout, looked up right after the app bar.
     */
    public final static int categoryLayoutId = com.qualeza.fast.R.id.categoryLayoutId;
    /**
     * The condition compares a nonzero literal with 0, so it is false and the field always equals
     * the second literal. With only literals involved it is a compile-time constant that does not
     * follow R.id. RadioFilterBinding looks up its DrawableTextView with it. On a miss, if no
     * resource carries this value, getResourceName throws Resources.NotFoundException in place of
     * the NullPointerException.
     */
    public final static int drawableTextViewId = 2131296865 == 0 ? 0 : 2131296927;

    /**
     * Each name carries its id in hex.
     */
    public final static int resourceId7f090161 = com.qualeza.fast.R.id.resourceId7f090161;
    /**
     * Apart from resourceId7f090404, each of these copies the R.id entry it is named after, so
     * ViewIds compiles only while those entries exist in R.id.
     */
    public final static int resourceId7f09025e = com.qualeza.fast.R.id.resourceId7f09025e;
    public final static int resourceId7f090162 = com.qualeza.fast.R.id.resourceId7f090162;
    public final static int resourceId7f090167 = com.qualeza.fast.R.id.resourceId7f090167;
    public final static int resourceId7f090268 = com.qualeza.fast.R.id.resourceId7f090268;
    public final static int resourceId7f090169 = com.qualeza.fast.R.id.resourceId7f090169;
    public final static int resourceId7f09026e = com.qualeza.fast.R.id.resourceId7f09026e;
    public final static int resourceId7f09016a = com.qualeza.fast.R.id.resourceId7f09016a;
    public final static int resourceId7f09016b = com.qualeza.fast.R.id.resourceId7f09016b;
    public final static int resourceId7f090272 = com.qualeza.fast.R.id.resourceId7f090272;
    public final static int resourceId7f0901b1 = com.qualeza.fast.R.id.resourceId7f0901b1;
    public final static int resourceId7f090273 = com.qualeza.fast.R.id.resourceId7f090273;
    public final static int resourceId7f0901b2 = com.qualeza.fast.R.id.resourceId7f0901b2;
    public final static int resourceId7f090279 = com.qualeza.fast.R.id.resourceId7f090279;
    public final static int resourceId7f09027b = com.qualeza.fast.R.id.resourceId7f09027b;
    public final static int resourceId7f090281 = com.qualeza.fast.R.id.resourceId7f090281;
    public final static int resourceId7f0901b6 = com.qualeza.fast.R.id.resourceId7f0901b6;
    public final static int resourceId7f090282 = com.qualeza.fast.R.id.resourceId7f090282;
    public final static int resourceId7f0901bc = com.qualeza.fast.R.id.resourceId7f0901bc;
    public final static int resourceId7f090288 = com.qualeza.fast.R.id.resourceId7f090288;
    public final static int resourceId7f0901bd = com.qualeza.fast.R.id.resourceId7f0901bd;
    public final static int resourceId7f09028a = com.qualeza.fast.R.id.resourceId7f09028a;
    public final static int resourceId7f09028b = com.qualeza.fast.R.id.resourceId7f09028b;
    public final static int resourceId7f090295 = com.qualeza.fast.R.id.resourceId7f090295;
    public final static int resourceId7f0901c8 = com.qualeza.fast.R.id.resourceId7f0901c8;
    public final static int resourceId7f09029b = com.qualeza.fast.R.id.resourceId7f09029b;
    public final static int resourceId7f0901d0 = com.qualeza.fast.R.id.resourceId7f0901d0;
    public final static int resourceId7f09029c = com.qualeza.fast.R.id.resourceId7f09029c;
    public final static int resourceId7f09029e = com.qualeza.fast.R.id.resourceId7f09029e;
    public final static int resourceId7f0901d4 = com.qualeza.fast.R.id.resourceId7f0901d4;
    public final static int resourceId7f0901d6 = com.qualeza.fast.R.id.resourceId7f0901d6;
    public final static int resourceId7f0902a6 = com.qualeza.fast.R.id.resourceId7f0902a6;
    public final static int resourceId7f0902a7 = com.qualeza.fast.R.id.resourceId7f0902a7;
    public final static int resourceId7f0901e0 = com.qualeza.fast.R.id.resourceId7f0901e0;
    public final static int resourceId7f0902a8 = com.qualeza.fast.R.id.resourceId7f0902a8;
    public final static int resourceId7f0902ab = com.qualeza.fast.R.id.resourceId7f0902ab;
    public final static int resourceId7f0901e6 = com.qualeza.fast.R.id.resourceId7f0901e6;
    public final static int resourceId7f0902ac = com.qualeza.fast.R.id.resourceId7f0902ac;
    public final static int resourceId7f0901e7 = com.qualeza.fast.R.id.resourceId7f0901e7;
    public final static int resourceId7f0902ad = com.qualeza.fast.R.id.resourceId7f0902ad;
    public final static int resourceId7f0902ae = com.qualeza.fast.R.id.resourceId7f0902ae;
    public final static int resourceId7f09009b = com.qualeza.fast.R.id.resourceId7f09009b;
    public final static int resourceId7f09010a = com.qualeza.fast.R.id.resourceId7f09010a;
    public final static int resourceId7f090201 = com.qualeza.fast.R.id.resourceId7f090201;
    public final static int resourceId7f090130 = com.qualeza.fast.R.id.resourceId7f090130;
    public final static int resourceId7f0902c5 = com.qualeza.fast.R.id.resourceId7f0902c5;
    public final static int resourceId7f090131 = com.qualeza.fast.R.id.resourceId7f090131;
    public final static int resourceId7f090204 = com.qualeza.fast.R.id.resourceId7f090204;
    public final static int resourceId7f090396 = com.qualeza.fast.R.id.resourceId7f090396;
    public final static int resourceId7f090132 = com.qualeza.fast.R.id.resourceId7f090132;
    public final static int resourceId7f09020d = com.qualeza.fast.R.id.resourceId7f09020d;
    public final static int resourceId7f09039f = com.qualeza.fast.R.id.resourceId7f09039f;
    public final static int resourceId7f09013b = com.qualeza.fast.R.id.resourceId7f09013b;
    public final static int resourceId7f09020e = com.qualeza.fast.R.id.resourceId7f09020e;
    public final static int resourceId7f0903c9 = com.qualeza.fast.R.id.resourceId7f0903c9;
    public final static int resourceId7f09013f = com.qualeza.fast.R.id.resourceId7f09013f;
    public final static int resourceId7f090210 = com.qualeza.fast.R.id.resourceId7f090210;
    public final static int resourceId7f0903ca = com.qualeza.fast.R.id.resourceId7f0903ca;
    public final static int resourceId7f090140 = com.qualeza.fast.R.id.resourceId7f090140;
    public final static int resourceId7f0903cb = com.qualeza.fast.R.id.resourceId7f0903cb;
    public final static int resourceId7f090141 = com.qualeza.fast.R.id.resourceId7f090141;
    public final static int resourceId7f090212 = com.qualeza.fast.R.id.resourceId7f090212;
    /**
     * Takes its value from R.id.titleId rather than from an entry of its own name, so it equals
     * whatever id titleId holds.
     */
    public final static int resourceId7f090404 = com.qualeza.fast.R.id.titleId;
    public final static int resourceId7f090142 = com.qualeza.fast.R.id.resourceId7f090142;
    public final static int resourceId7f090218 = com.qualeza.fast.R.id.resourceId7f090218;
    public final static int resourceId7f090143 = com.qualeza.fast.R.id.resourceId7f090143;
    public final static int resourceId7f09021c = com.qualeza.fast.R.id.resourceId7f09021c;
    public final static int resourceId7f09040b = com.qualeza.fast.R.id.resourceId7f09040b;
    public final static int resourceId7f090145 = com.qualeza.fast.R.id.resourceId7f090145;
    public final static int resourceId7f09021d = com.qualeza.fast.R.id.resourceId7f09021d;
    public final static int resourceId7f09040c = com.qualeza.fast.R.id.resourceId7f09040c;
    public final static int resourceId7f090146 = com.qualeza.fast.R.id.resourceId7f090146;
    public final static int resourceId7f09021e = com.qualeza.fast.R.id.resourceId7f09021e;
    public final static int resourceId7f09040d = com.qualeza.fast.R.id.resourceId7f09040d;
    public final static int resourceId7f090147 = com.qualeza.fast.R.id.resourceId7f090147;
    public final static int resourceId7f09040e = com.qualeza.fast.R.id.resourceId7f09040e;
    public final static int resourceId7f090154 = com.qualeza.fast.R.id.resourceId7f090154;
    public final static int resourceId7f090155 = com.qualeza.fast.R.id.resourceId7f090155;
    public final static int resourceId7f090243 = com.qualeza.fast.R.id.resourceId7f090243;
    public final static int resourceId7f090156 = com.qualeza.fast.R.id.resourceId7f090156;
    public final static int resourceId7f090157 = com.qualeza.fast.R.id.resourceId7f090157;
    public final static int resourceId7f090247 = com.qualeza.fast.R.id.resourceId7f090247;
    public final static int resourceId7f090159 = com.qualeza.fast.R.id.resourceId7f090159;
    public final static int resourceId7f09015a = com.qualeza.fast.R.id.resourceId7f09015a;
    public final static int resourceId7f090249 = com.qualeza.fast.R.id.resourceId7f090249;
    public final static int resourceId7f09015b = com.qualeza.fast.R.id.resourceId7f09015b;
    public final static int resourceId7f09015c = com.qualeza.fast.R.id.resourceId7f09015c;
    public final static int resourceId7f09024c = com.qualeza.fast.R.id.resourceId7f09024c;
    public final static int resourceId7f09015d = com.qualeza.fast.R.id.resourceId7f09015d;
    public final static int resourceId7f09024f = com.qualeza.fast.R.id.resourceId7f09024f;
    public final static int resourceId7f09015e = com.qualeza.fast.R.id.resourceId7f09015e;
    public final static int resourceId7f090255 = com.qualeza.fast.R.id.resourceId7f090255;
    public final static int resourceId7f09015f = com.qualeza.fast.R.id.resourceId7f09015f;
    public final static int resourceId7f090259 = com.qualeza.fast.R.id.resourceId7f090259;
    public final static int resourceId7f090160 = com.qualeza.fast.R.id.resourceId7f090160;
    public final static int resourceId7f09025d = com.qualeza.fast.R.id.resourceId7f09025d;
    /**
     * From inputId to the end of the class, each field reads the R.id entry of its own name.
     */
    public final static int inputId = com.qualeza.fast.R.id.inputId;
    public final static int tagFlowId = com.qualeza.fast.R.id.tagFlowId;
    public final static int titleViewId = com.qualeza.fast.R.id.titleViewId;
    public final static int countViewId = com.qualeza.fast.R.id.countViewId;
    public final static int emptyButton = com.qualeza.fast.R.id.emptyButton;
    public final static int historyText = com.qualeza.fast.R.id.historyText;
    public final static int recordInfo = com.qualeza.fast.R.id.recordInfo;
    public final static int recordPayDate = com.qualeza.fast.R.id.recordPayDate;
    public final static int recordQuantity = com.qualeza.fast.R.id.recordQuantity;
    public final static int recordUserName = com.qualeza.fast.R.id.recordUserName;
    public final static int skuDiscount = com.qualeza.fast.R.id.skuDiscount;
    public final static int skuFenqiFree = com.qualeza.fast.R.id.skuFenqiFree;
    public final static int skuImage = com.qualeza.fast.R.id.skuImage;
    public final static int skuMarketPrice = com.qualeza.fast.R.id.skuMarketPrice;
    public final static int skuMonthPay = com.qualeza.fast.R.id.skuMonthPay;
    public final static int skuName = com.qualeza.fast.R.id.skuName;
    public final static int skuPrice = com.qualeza.fast.R.id.skuPrice;

    // Ids of the product detail layouts (named like the constant, declared in res/values/ids_F.xml)
    public final static int actionButtonId = com.qualeza.fast.R.id.actionButtonId;
    public final static int addressTextId = com.qualeza.fast.R.id.addressTextId;
    public final static int amountTextId = com.qualeza.fast.R.id.amountTextId;
    public final static int authorTextId = com.qualeza.fast.R.id.authorTextId;
    public final static int backButtonId = com.qualeza.fast.R.id.backButtonId;
    public final static int bannerContainerId = com.qualeza.fast.R.id.bannerContainerId;
    public final static int bottomStubId = com.qualeza.fast.R.id.bottomStubId;
    public final static int cancelButtonId = com.qualeza.fast.R.id.cancelButtonId;
    public final static int captionTextId = com.qualeza.fast.R.id.captionTextId;
    public final static int closeButtonId = com.qualeza.fast.R.id.closeButtonId;
    public final static int confirmButtonId = com.qualeza.fast.R.id.confirmButtonId;
    public final static int contentFrameId = com.qualeza.fast.R.id.contentFrameId;
    public final static int contentLayoutId = com.qualeza.fast.R.id.contentLayoutId;
    public final static int countTextId = com.qualeza.fast.R.id.countTextId;
    public final static int dateTextId = com.qualeza.fast.R.id.dateTextId;
    public final static int detailTextId = com.qualeza.fast.R.id.detailTextId;
    public final static int emptyFrameId = com.qualeza.fast.R.id.emptyFrameId;
    public final static int footerLayoutId = com.qualeza.fast.R.id.footerLayoutId;
    public final static int gridRecyclerId = com.qualeza.fast.R.id.gridRecyclerId;
    public final static int headerId = com.qualeza.fast.R.id.headerId;
    public final static int hintTextId = com.qualeza.fast.R.id.hintTextId;
    public final static int iconViewId = com.qualeza.fast.R.id.iconViewId;
    public final static int infoTextId = com.qualeza.fast.R.id.infoTextId;
    public final static int labelTextId = com.qualeza.fast.R.id.labelTextId;
    public final static int leftContainerId = com.qualeza.fast.R.id.leftContainerId;
    public final static int leftPanelId = com.qualeza.fast.R.id.leftPanelId;
    public final static int listRecyclerId = com.qualeza.fast.R.id.listRecyclerId;
    public final static int menuButtonId = com.qualeza.fast.R.id.menuButtonId;
    public final static int nameTextId = com.qualeza.fast.R.id.nameTextId;
    public final static int noteTextId = com.qualeza.fast.R.id.noteTextId;
    public final static int phoneTextId = com.qualeza.fast.R.id.phoneTextId;
    public final static int placeholderStubId = com.qualeza.fast.R.id.placeholderStubId;
    public final static int priceTextId = com.qualeza.fast.R.id.priceTextId;
    public final static int primaryButtonId = com.qualeza.fast.R.id.primaryButtonId;
    public final static int relatedImage = com.qualeza.fast.R.id.relatedImage;
    public final static int relatedName = com.qualeza.fast.R.id.relatedName;
    public final static int relatedPrice = com.qualeza.fast.R.id.relatedPrice;
    public final static int remarkTextId = com.qualeza.fast.R.id.remarkTextId;
    public final static int returnButtonId = com.qualeza.fast.R.id.returnButtonId;
    public final static int rightPanelId = com.qualeza.fast.R.id.rightPanelId;
    public final static int saveButtonId = com.qualeza.fast.R.id.saveButtonId;
    public final static int shareButtonId = com.qualeza.fast.R.id.shareButtonId;
    public final static int statusTextId = com.qualeza.fast.R.id.statusTextId;
    public final static int subtitleTextId = com.qualeza.fast.R.id.subtitleTextId;
    public final static int summaryTextId = com.qualeza.fast.R.id.summaryTextId;
    public final static int tabButtonId = com.qualeza.fast.R.id.tabButtonId;
    public final static int tagTextId = com.qualeza.fast.R.id.tagTextId;
    public final static int timeTextId = com.qualeza.fast.R.id.timeTextId;
    public final static int titleTextId = com.qualeza.fast.R.id.titleTextId;
    public final static int topImageId = com.qualeza.fast.R.id.topImageId;
    public final static int topStubId = com.qualeza.fast.R.id.topStubId;
    public final static int webContainerId = com.qualeza.fast.R.id.webContainerId;
    public final static int webViewId = com.qualeza.fast.R.id.webViewId;
    public final static int itemImage = com.qualeza.fast.R.id.itemImage;
    public final static int itemName = com.qualeza.fast.R.id.itemName;
    public final static int headerTitle = com.qualeza.fast.R.id.headerTitle;
    public final static int activeImage = com.qualeza.fast.R.id.activeImage;
    public final static int brandLogo = com.qualeza.fast.R.id.brandLogo;
    public final static int brandName = com.qualeza.fast.R.id.brandName;
    public final static int priceButton = com.qualeza.fast.R.id.priceButton;
}
