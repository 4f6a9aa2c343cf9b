package app.res.ids;

// View ids of this module; only some of them are looked up by the bindings.
public final class ViewIds {

    /**
     * Several bindings share these ids, so changing one changes every layout lookup that uses it.
     */
    public final static int buttonId = 2131296704;
    public final static int toolbarId = 2131297285;
    public final static int firstEditTextId = 2131296756;
    public final static int secondEditTextId = 2131296758;
    /**
     * Looked up by the category page, search, refresh list, frame list, linear list and radio
     * filter bindings.
     */
    public final static int recyclerViewId = 2131296836;
    public final static int swipeRefreshLayoutId = 2131296843;
    public final static int bannerId = 2131296692;
    public final static int indicatorViewId = 2131296801;
    /**
     * The home binding looks up its list by this id, not by recyclerViewId.
     */
    public final static int nestedRecyclerViewId = 2131296840;
    public final static int textViewId = 2131296880;
    public final static int viewFlipperId = 2131296961;
    public final static int imageViewId = 2131296785;
    public final static int appBarLayoutId = 2131296691;
    public final static int radioGroupId = 2131296828;
    public final static int firstButtonId = 2131296706;
    public final static int secondButtonId = 2131296722;
    /**
     * Shares its value with the conditional in drawableTextViewId below.
     */
    public final static int tabLayoutId = 2131296865;
    public final static int viewPagerId = 2131296962;
    public final static int filterLayoutId = 2131296771;
    public final static int coordinatorLayoutId = 2131296741;
    public final static int categoryLayoutId = 2131296730;
    /**
     * The condition compares a nonzero constant with zero, so the value is always 2131296927.
     */
    public final static int drawableTextViewId = 2131296865 == 0 ? 0 : 2131296927;

    /**
     * Each name carries a hex id that differs from the value assigned to it; go by the assigned
     * value, not the name.
     */
    public final static int resourceId7f090161 = 2131296609;
    public final static int resourceId7f09025e = 2131296862;
    public final static int resourceId7f090162 = 2131296610;
    public final static int resourceId7f090167 = 2131296615;
    public final static int resourceId7f090268 = 2131296872;
    public final static int resourceId7f090169 = 2131296617;
    public final static int resourceId7f09026e = 2131296878;
    public final static int resourceId7f09016a = 2131296618;
    public final static int resourceId7f09016b = 2131296619;
    public final static int resourceId7f090272 = 2131296882;
    public final static int resourceId7f0901b1 = 2131296689;
    public final static int resourceId7f090273 = 2131296883;
    public final static int resourceId7f0901b2 = 2131296690;
    public final static int resourceId7f090279 = 2131296889;
    public final static int resourceId7f09027b = 2131296891;
    public final static int resourceId7f090281 = 2131296897;
    public final static int resourceId7f0901b6 = 2131296694;
    public final static int resourceId7f090282 = 2131296898;
    public final static int resourceId7f0901bc = 2131296700;
    public final static int resourceId7f090288 = 2131296904;
    public final static int resourceId7f0901bd = 2131296701;
    public final static int resourceId7f09028a = 2131296906;
    public final static int resourceId7f09028b = 2131296907;
    public final static int resourceId7f090295 = 2131296917;
    public final static int resourceId7f0901c8 = 2131296712;
    public final static int resourceId7f09029b = 2131296923;
    public final static int resourceId7f0901d0 = 2131296720;
    public final static int resourceId7f09029c = 2131296924;
    public final static int resourceId7f09029e = 2131296926;
    public final static int resourceId7f0901d4 = 2131296724;
    public final static int resourceId7f0901d6 = 2131296726;
    public final static int resourceId7f0902a6 = 2131296934;
    public final static int resourceId7f0902a7 = 2131296935;
    public final static int resourceId7f0901e0 = 2131296736;
    public final static int resourceId7f0902a8 = 2131296936;
    public final static int resourceId7f0902ab = 2131296939;
    public final static int resourceId7f0901e6 = 2131296742;
    public final static int resourceId7f0902ac = 2131296940;
    public final static int resourceId7f0901e7 = 2131296743;
    public final static int resourceId7f0902ad = 2131296941;
    public final static int resourceId7f0902ae = 2131296942;
    /**
     * Entries here are not in numeric order, so scan the whole list before adding an id to avoid a
     * duplicate value.
     */
    public final static int resourceId7f09009b = 2131296411;
    public final static int resourceId7f09010a = 2131296522;
    public final static int resourceId7f090201 = 2131296769;
    public final static int resourceId7f090130 = 2131296560;
    public final static int resourceId7f0902c5 = 2131296965;
    public final static int resourceId7f090131 = 2131296561;
    public final static int resourceId7f090204 = 2131296772;
    public final static int resourceId7f090396 = 2131297174;
    public final static int resourceId7f090132 = 2131296562;
    public final static int resourceId7f09020d = 2131296781;
    public final static int resourceId7f09039f = 2131297183;
    public final static int resourceId7f09013b = 2131296571;
    public final static int resourceId7f09020e = 2131296782;
    public final static int resourceId7f0903c9 = 2131297225;
    public final static int resourceId7f09013f = 2131296575;
    public final static int resourceId7f090210 = 2131296784;
    public final static int resourceId7f0903ca = 2131297226;
    public final static int resourceId7f090140 = 2131296576;
    public final static int resourceId7f0903cb = 2131297227;
    public final static int resourceId7f090141 = 2131296577;
    public final static int resourceId7f090212 = 2131296786;
    public final static int resourceId7f090404 = 2131297284;
    public final static int resourceId7f090142 = 2131296578;
    public final static int resourceId7f090218 = 2131296792;
    public final static int resourceId7f090143 = 2131296579;
    public final static int resourceId7f09021c = 2131296796;
    public final static int resourceId7f09040b = 2131297291;
    public final static int resourceId7f090145 = 2131296581;
    public final static int resourceId7f09021d = 2131296797;
    public final static int resourceId7f09040c = 2131297292;
    public final static int resourceId7f090146 = 2131296582;
    public final static int resourceId7f09021e = 2131296798;
    public final static int resourceId7f09040d = 2131297293;
    public final static int resourceId7f090147 = 2131296583;
    public final static int resourceId7f09040e = 2131297294;
    public final static int resourceId7f090154 = 2131296596;
    public final static int resourceId7f090155 = 2131296597;
    public final static int resourceId7f090243 = 2131296835;
    public final static int resourceId7f090156 = 2131296598;
    public final static int resourceId7f090157 = 2131296599;
    public final static int resourceId7f090247 = 2131296839;
    public final static int resourceId7f090159 = 2131296601;
    public final static int resourceId7f09015a = 2131296602;
    public final static int resourceId7f090249 = 2131296841;
    public final static int resourceId7f09015b = 2131296603;
    public final static int resourceId7f09015c = 2131296604;
    public final static int resourceId7f09024c = 2131296844;
    public final static int resourceId7f09015d = 2131296605;
    public final static int resourceId7f09024f = 2131296847;
    public final static int resourceId7f09015e = 2131296606;
    public final static int resourceId7f090255 = 2131296853;
    public final static int resourceId7f09015f = 2131296607;
    public final static int resourceId7f090259 = 2131296857;
    public final static int resourceId7f090160 = 2131296608;
    public final static int resourceId7f09025d = 2131296861;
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
