/*
 * Shows the detail page for a product that can be bought. initData wires the click handlers, sets
 * up the image banner and then asks the presenter to load the product detail, the user-specific
 * data and a product list for skuId. The presenter answers through the SkuDetailView callbacks
 * (showSkuDetail, showUserInfo, the adapter setters, markCouponReceived, showLekaStages,
 * showError), which fill the binding's views. Several dialogs are built lazily from
 * presenter.detailResponse, userResponse or lekaStage, so they must not be touched before that
 * data exists. Coupon, collect and chat actions go through LoginAspect from the @LoginInterceptor
 * methods, and the companion holds their join point descriptors and the static entries that
 * forward to the private handlers.
 */
package com.qualeza.fast.component_shop.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_shop.entity.detail.SkuCouponBean
import com.qualeza.fast.component_shop.entity.detail.SkuDetailBean
import com.qualeza.fast.component_shop.entity.detail.SkuDetailRsp
import com.qualeza.fast.component_shop.entity.detail.SkuUserRsp
import com.qualeza.fast.component_shop.record.RecordActivity
import com.qualeza.fast.component_shop.zone.ZoneActivity
import com.qualeza.fast.module_res.aspect.LoginAspect
import com.qualeza.fast.module_res.aspect.LoginInterceptor
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.youth.banner.indicator.RoundLinesIndicator
import app.glide.GlideUtils
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.AppContextHolder
import app.core.kit.frame.util.date.DateUtils
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import app.banner.BannerImageAdapter
import app.decoration.GridSpacingItemDecoration
import app.decoration.LinearSpacingItemDecoration
import app.route.ResourceNavigator
import app.share.ShareDialog
import app.share.ShareHelper
import app.util2.CountdownTimer
import app.util2.ScreenSizeUtils
import com.qualeza.fast.R
import app.ui.binding.MainPageBinding
import shop.detail.handlers.ActiveDialog
import shop.detail.handlers.GetSkuOpenChatCall
import shop.detail.handlers.GetSkuShowCouponCall
import shop.detail.handlers.GetSkuToggleCollectCall
import shop.detail.handlers.SkuDetailView
import shop.detail.coupon.CouponDialog
import app.shop.stagepay.StagePayDialog
import java.text.SimpleDateFormat
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 可购买商品详情
 */
@Route(path = "/shop/get/detail")
class GetSkuActivity :
    BaseActivity2<MainPageBinding, GetSkuPresent>(),
    SkuDetailView {
    /**
     * Filled from the "sku_id" extra by the ARouter injector and stays empty when it is absent.
     * Every presenter request, the share path and collect calls use it.
     */
    @Autowired(name = "sku_id")
    @JvmField
    var skuId: String = ""

    /**
     * Built on first show, so the share data is read once from presenter.detailResponse. The share
     * button stays disabled until showSkuDetail enables it, which keeps this from running before
     * the detail is loaded.
     */
    private val shareDialog by lazy {
        val dialog = ShareDialog(this).apply {
            setShareData(presenter.detailResponse.product.share_data)
            setListener { item, platformType ->
                ShareHelper.shareToPlatform(platformType,
                    item.share_title,
                    item.share_content,
                    item.share_url,
                    item.share_image,
                    "YOUR_MINI_PROGRAM_ID",
                    "pages/detail/detail?id=$skuId")
            }
        }
        dialog
    }
    /**
     * Takes the coupon list from userResponse only on first access. Picking a coupon asks the
     * presenter to receive it, and markCouponReceived later updates this same dialog instance.
     */
    private val couponDialog by lazy {
        val dialog = CouponDialog(this).apply {
            coupons = presenter.userResponse.mall_coupon_data
            selectListener = {
                presenter.receiveCoupon(it)
            }
        }
        dialog
    }
    /**
     * With no discount activity the dialog gets no content or listener. bindActiveDiscount hides
     * its container in that case, so the click that shows it cannot be reached.
     */
    private val discountDialog by lazy {
        val dialog = ActiveDialog(this)
        val discountActivity = presenter.detailResponse.product.discount_activity
        if (discountActivity != null) {
            dialog.content = discountActivity.content
            // Opens the category detail page for this discount activity's id, passing its content
            // as category_name.
            dialog.mListener = {
                ARouter.getInstance().build("/shop/category/detail")
                    .withString("category_name", discountActivity.content)
                    .withString("category_discountId", discountActivity.discount_activity_id)
                    .greenChannel()
                    .navigation()
            }
        }
        dialog
    }

    /**
     * Needs presenter.lekaStage to be non-null on first access. The footer click calls
     * showLekaStages only when it is set and otherwise asks the presenter to load it. Quota mode,
     * activity text and rows are fixed when the dialog is created, so a later reload of lekaStage
     * does not change a dialog that already exists.
     */
    private val lekaDialog by lazy {
        val dialog = StagePayDialog(this).apply {
            val stage = presenter.lekaStage!!
            setQuotaMode(stage.is_leka_user)
            setActiveText(presenter.userResponse.leka_info)
            items = presenter.lekaStage!!.result_rows?.cal_list
            // Buying from the stage dialog goes through the same login-checked pick flow as the
            // buy button.
            setBuyListener {
                presenter.showPickDialogWithLogin()
            }
            setQuotaListener {
                ARouter.getInstance()
                    .build("/app/web")
                    .withString("url", presenter.detailResponse.ixlelor_money_url)
                    .greenChannel()
                    .navigation()
            }
        }
        dialog
    }

    /**
     * Looked up once. After inflate the stub leaves the hierarchy, but setting visibility on this
     * reference still reaches the inflated layout.
     */
    private val mStubTimer by lazy {
        findViewById<ViewStub>(R.id.stub_timer)
    }

    /**
     * The order matters. Listeners come first so share and chat start disabled, the banner gets
     * its adapter before setDatas runs in showSkuDetail, and the requests start last.
     */
    override fun initData() {
        addListener()
        initBanner()
        loadSkuData()
    }

    override fun setPresentAdapter(adapter: BaseQuickAdapter<*, *>) {
        mViewBinding.gridRecycler.let {
            // Two columns with spacing 8. Each load-more event asks the presenter for more items
            // for the same skuId.
            it.layoutManager = GridLayoutManager(this, 2)
            it.addItemDecoration(GridSpacingItemDecoration(this, 2, 8))
            it.setHasFixedSize(true)
            it.adapter = adapter
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            presenter.loadMoreSkus(skuId)
        }
    }

    override fun setRelatedAdapter(adapter: BaseQuickAdapter<*, *>) {
        mViewBinding.listRecycler.let {
            // Related products scroll horizontally in a single row.
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(LinearSpacingItemDecoration(this, 10, true))
            it.setHasFixedSize(true)
            it.adapter = adapter
        }
    }

    override fun showUserInfo(userRsp: SkuUserRsp) {
        // Coupon rows are inflated and appended to leftPanel on each call, and the leka_info text
        // is set directly.
        showCouponList(userRsp.mall_coupon_data)
        mViewBinding.mTextStage.text = userRsp.leka_info
    }

    override fun showSkuDetail(detailRsp: SkuDetailRsp) {
        // Enabled here because their handlers read presenter.detailResponse, which is available
        // once this callback runs.
        mViewBinding.mImgBtnShare.isEnabled = true
        mViewBinding.mImgBtnChat.isEnabled = true
        //活动信息显示隐藏
        bindActiveDiscount(detailRsp.product)
        startCountdown(detailRsp.product)
        //  初始化收藏状态
        updateCollectState(detailRsp.product.collected)
        //显示抽红包
        bindImages(detailRsp)
        mViewBinding.banner.setDatas(detailRsp.product.images.map { it.image_url })
        mViewBinding.mTextTitle.text = detailRsp.product.title
        // 价格
        mViewBinding.infoText.typeface = AppContextHolder.fonts.typeface("font/Mont-Bold.otf")

        // Kind 0 shows the sale price, or the zero-price string when sale_price is exactly 0f. Any
        // other kind shows the deposit amount instead.
        val prePrice =
            when (detailRsp.product.kind) {
                0 -> {
                    if (detailRsp.product.sale_price == 0f) {
                        getString(R.string.shop_price_zero)
                    } else {
                        getString(R.string.shop_price, detailRsp.product.sale_price)
                    }
                }
                else -> {
                    getString(R.string.shop_price_text,
                        detailRsp.product.deposit_amount.toString())
                }
            }
        // Only the first character gets an absolute size of 16; the true flag makes that dip
        // units, and the rest keeps the view's own size.
        mViewBinding.infoText.text = SpannableString(prePrice).apply {
            setSpan(AbsoluteSizeSpan(16, true), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Assigning paintFlags replaces every flag with strike-through plus anti-aliasing, so the
        // market price is drawn crossed out.
        mViewBinding.statusText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        mViewBinding.statusText.text = getString(
            R.string.shop_price_text,
            detailRsp.product.market_price
        )
        mViewBinding.mTextDiscount.text = getString(R.string.shop_discount,
            detailRsp.product.discount)
        // Presale items use the presale format with ship_day and express_content; other items show
        // express_content as it is.
        mViewBinding.mTextExpress.text = if (detailRsp.product.is_presale) {
            getString(
                R.string.shop_presale_express,
                detailRsp.product.ship_day, detailRsp.product.express_content
            )
        } else {
            detailRsp.product.express_content
        }

        // let returns Unit when brand_data exists, so run hides the container only when it is
        // null. A hidden container also cannot be clicked to open the brand zone.
        detailRsp.product.brand_data?.let {
            mViewBinding.mTextBrand.text = it.name
        } ?: run {
            mViewBinding.mBrandContainer.visibility = View.GONE
        }

        // launch_date_i is formatted with the shared yyyy.MM.dd pattern from the companion.
        mViewBinding.mTextTime.text = DateUtils.formatDate(detailRsp.product.launch_date_i, dateFormat)

        mViewBinding.mCodeContainer.visibility =
            if (detailRsp.product.code.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        mViewBinding.mTextCode.text = detailRsp.product.code
        mViewBinding.mTextRecord.text = detailRsp.product.sale_quantity

        mViewBinding.mRelatedContainer.visibility =
            if (detailRsp.product.related_products_data.products.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // textZoom 200 scales text to 200%. The prepended style makes every img span the page
        // width before the raw HTML content.
        mViewBinding.webView.settings.textZoom = 200
        mViewBinding.webView.loadDataWithBaseURL("",
            "<style>img{width:100%};</style>"
                    + detailRsp.product.content,
            "text/html", "UTF-8", "")
    }

    override fun markCouponReceived() {
        // Creates the coupon dialog if it was never opened, then marks the coupon inside it.
        couponDialog.markCouponReceived()
    }

    override fun showLekaStages() {
        lekaDialog.show()
    }

    override fun showError(errorMessage: String) {
        SnackbarUtil.show(window.decorView, errorMessage)
    }

    override fun isStateLayoutEnabled(): Boolean {
        return true
    }

    /**
     * The body does not show the dialog. It passes a closure built from this activity and the
     * showCouponPart join point to LoginAspect.beforeJoinPoint, and the companion's showCoupon is
     * the forwarding entry for the real action.
     */
    @LoginInterceptor
    fun onCoupon() {
        LoginAspect.aspectOf().beforeJoinPoint(GetSkuShowCouponCall(arrayOf(this, Factory.makeJP(showCouponPart, this, this))).linkClosureAndJoinPoint(69648))
    }

    fun addListener() {
        mViewBinding.mImgBtnShare.isEnabled = false
        mViewBinding.mImgBtnShare.setOnClickListener { shareDialog.show() }
        mViewBinding.mImageInvite.setOnClickListener {
            // The navigation target comes from detailResponse. bindImages hides this image when
            // red_bag is null, and the leka image when ad_data is null.
            ResourceNavigator.navigate(this, presenter.detailResponse.red_bag)
        }
        mViewBinding.mTextCollect.setOnClickListener { onCollect() }
        mViewBinding.mCouponParent.setOnClickListener { onCoupon() }
        mViewBinding.mImageLeka.setOnClickListener {
            ResourceNavigator.navigate(this,
                presenter.detailResponse.ad_data)
        }
        // With no stage loaded, a tap only triggers loadLekaStage with the sale price as text. The
        // dialog opens on a later tap or when showLekaStages is called back.
        mViewBinding.footerLayout.setOnClickListener {
            val lekaStage = presenter.lekaStage
            if (lekaStage == null) {
                presenter.loadLekaStage(presenter.detailResponse.product.sale_price.toString())
            } else {
                showLekaStages()
            }
        }

        mViewBinding.mActiveContainer.setOnClickListener { discountDialog.show() }
        mViewBinding.mBrandContainer.setOnClickListener {
            startActivity(Intent(this, ZoneActivity::class.java).putExtra("brand_id",
                presenter.detailResponse.product.brand_data?.id))
        }
        // Opens the record page for this skuId.
        mViewBinding.emptyFrame.setOnClickListener {
            startActivity(Intent(this, RecordActivity::class.java)
                .putExtra("sku_id", skuId))
        }
        // Without a series name it shows an error and stops. Otherwise it opens the category page
        // by series name with category_type 1.
        mViewBinding.tagText.setOnClickListener {
            if (presenter.detailResponse.product.series_name.isNullOrEmpty()) {
                showError(getString(R.string.shop_sku_no_more))
                return@setOnClickListener
            }
            ARouter.getInstance()
                .build("/shop/category/detail")
                .withString("category_name",
                    presenter.detailResponse.product.series_name)
                .withInt("category_type", 1)
                .greenChannel()
                .navigation()
        }
        mViewBinding.mImgBtnChat.isEnabled = false
        mViewBinding.mImgBtnChat.setOnClickListener { onChat() }
        // Buy goes to the presenter's login-checked pick dialog. startCountdown may keep this
        // button disabled until the sale starts.
        mViewBinding.mBtnBuy.setOnClickListener { presenter.showPickDialogWithLogin() }
    }

    /**
     * 显示活动信息
     */
    @SuppressLint("RestrictedApi")
    fun bindActiveDiscount(detailRsp: SkuDetailBean) {
        // This only ever hides the container and never sets it back to visible, so the visible
        // state relies on the layout's default.
        if (detailRsp.discount_activity == null) {
            mViewBinding.mActiveContainer.visibility = View.GONE
        } else {
            mViewBinding.mTextActive.text = detailRsp.discount_activity?.content
        }
    }

    /**
     * 发售倒计时
     */
    @SuppressLint("RestrictedApi")
    fun startCountdown(detailRsp: SkuDetailBean) {

        // The timer appears only for items not yet on sale with a positive timer_seconds;
        // otherwise the stub stays uninflated.
        if (!detailRsp.is_sale) {
            //发售时间
            if (detailRsp.timer_seconds > 0) {
                // inflate swaps the stub for its layout and can happen only once per stub. The
                // text view is found inside the inflated layout.
                val dataView = mStubTimer.inflate()?.findViewById<TextView>(R.id.timer_text)

                mViewBinding.mBtnBuy.isEnabled = false
                // Buy stays disabled until the countdown completes, then the timer view is hidden
                // and buy is enabled again. The subscription is disposed at ON_DESTROY, so it
                // stops updating a destroyed activity.
                CountdownTimer.countdownObservable(detailRsp.timer_seconds.toLong())
                    .doOnComplete {
                        mStubTimer.visibility = View.GONE
                        mViewBinding.mBtnBuy.isEnabled = true
                    }
                    .to(AutoDispose
                        .autoDisposable(AndroidLifecycleScopeProvider.from(this,
                            Lifecycle.Event.ON_DESTROY)))
                    .subscribe { seconds ->
                        val day = seconds / (24 * 60 * 60)
                        // Each emitted value is split into days, hours, minutes and seconds. For
                        // example, 90061 gives 1 day, 1 hour, 1 minute and 1 second
                        // (86400+3600+60+1).
                        val hour = (seconds % (24 * 60 * 60)) / (60 * 60)
                        val minute = (seconds % (60 * 60)) / 60
                        val second = seconds % 60
                        dataView?.text =
                            getString(R.string.shop_countdown,
                                day, hour,
                                minute, second)
                    }
            }
        }
    }

    /**
     * 显示优惠券列表
     */
    fun showCouponList(mallCouponData: List<SkuCouponBean>?) {
        // A null or empty list hides the whole coupon row.
        if (mallCouponData.isNullOrEmpty()) {
            mViewBinding.mCouponParent.visibility = View.GONE
        } else {
            //最多显示两个
            (0 until mallCouponData.size.coerceAtMost(2)).forEach {
                // leftPanel is passed as the parent for layout params with attachToRoot false, so
                // addView below does the attaching.
                val view = LayoutInflater.from(this).inflate(
                    R.layout.item_sku_coupon,
                    mViewBinding.leftPanel,
                    false)
                view.findViewById<TextView>(R.id.sku_coupon_text)
                    .text = getString(R.string.shop_coupon_format,
                    mallCouponData[it].need_amount,
                    mallCouponData[it].amount)
                mViewBinding.leftPanel.addView(view)
            }
            mViewBinding.mTextCouponCount.text = getString(R.string.shop_coupon_count, mallCouponData.size)
        }
    }

    /**
     * 显示抽红包
     */
    fun bindImages(detailRsp: SkuDetailRsp) {
        // A null red_bag or ad_data loads an empty string, and the view is hidden right after.
        GlideUtils.withActivity(this)
            .load(detailRsp.red_bag?.image ?: "")
            .into(mViewBinding.mImageInvite)
        mViewBinding.mImageInvite.visibility = if (detailRsp.red_bag == null) View.GONE else View.VISIBLE
        GlideUtils.withActivity(this)
            .load(detailRsp.ad_data?.image ?: "")
            .into(mViewBinding.mImageLeka)
        mViewBinding.mImageLeka.visibility = if (detailRsp.ad_data == null) View.GONE else View.VISIBLE
        //支持分期
        (mViewBinding.phoneText.parent as ViewGroup).visibility =
            if (detailRsp.product.support_ixlelor) View.VISIBLE else View.GONE
        mViewBinding.phoneText.text = detailRsp.product.fenqi_free
        mViewBinding.detailText.visibility =
            if (detailRsp.product.support_ixlelor) View.VISIBLE else View.GONE
        mViewBinding.detailText.text = detailRsp.product.month_pay
        mViewBinding.addressText.visibility =
            if (detailRsp.product.support_ixlelor) View.VISIBLE else View.GONE
        mViewBinding.addressText.text = detailRsp.product.fenqi_free
    }

    /**
     * 商品收藏
     */
    @LoginInterceptor
    fun onCollect() {
        LoginAspect.aspectOf().beforeJoinPoint(GetSkuToggleCollectCall(arrayOf(this, Factory.makeJP(toggleCollectPart, this, this))).linkClosureAndJoinPoint(69648))
    }

    private fun toggleCollect() {
        // The request is chosen from the current selected state, then the UI flips at once without
        // waiting for any result from the presenter.
        if (mViewBinding.mTextCollect.isSelected) {
            presenter.uncollect(skuId)
        } else {
            presenter.collect(skuId)
        }
        updateCollectState(!mViewBinding.mTextCollect.isSelected)
    }

    /**
     * 更新收藏
     */
    fun updateCollectState(isCollect: Boolean) {
        mViewBinding.mTextCollect.run {
            // The animation plays on every call, including the initial state set from
            // showSkuDetail.
            startAnimation(AnimationUtils.loadAnimation(this@GetSkuActivity,
                R.anim.anim_collect))
            isSelected = isCollect
            text =
                getString((if (isCollect) R.string.shop_collected else R.string.shop_collect))
        }
    }

    @LoginInterceptor
    fun onChat() {
        LoginAspect.aspectOf().beforeJoinPoint(GetSkuOpenChatCall(arrayOf(this, Factory.makeJP(openChatPart, this, this))).linkClosureAndJoinPoint(69648))
    }

    private fun openChat() {
        // The server message is sent before navigating. The chat page gets the product's service
        // user id, nick name and avatar url.
        presenter.sendServerMessage(skuId)
        ARouter.getInstance()
            .build("/app/chat")
            .withString("chatter_id",
                presenter.detailResponse.product.service_user.id
            )
            .withString("chatter_name",
                presenter.detailResponse.product.service_user.nick_name
            )
            .withString("chatter_avatar",
                presenter.detailResponse.product.service_user.avator_url
            )
            .greenChannel()
            .navigation()
    }

    fun loadSkuData() {
        // Three presenter requests for the same skuId, started one after another without waiting
        // on each other.
        presenter.loadDetail(skuId)
        presenter.loadUserInfo(skuId)
        presenter.loadSkuListById(skuId)
    }

    /**
     * 图片预览
     */
    fun initBanner() {
        mViewBinding.banner.apply {
            // The height equals the screen width, so the banner is square and full width.
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenSizeUtils.getScreenWidth(this@GetSkuActivity))
            setIndicator(RoundLinesIndicator(this@GetSkuActivity))
            setAdapter(BannerImageAdapter())
            addBannerLifecycleObserver(this@GetSkuActivity)
            // Tapping an image opens the preview at that position with every image url, using the
            // banner as the shared element under the scene transition name.
            setOnBannerListener { _, position ->
                val options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this@GetSkuActivity,
                        this,
                        this@GetSkuActivity.getString(R.string.scene_transition_preview))
                ARouter.getInstance()
                    .build("/app/preview")
                    .withStringArrayList("list",
                        presenter.detailResponse.product.images.mapTo(ArrayList()) { it.image_url })
                    .withInt("index", position)
                    .withOptionsCompat(object : android.support.v4.app.ActivityOptionsCompat() { override fun toBundle() = options.toBundle() })
                    .greenChannel()
                    .navigation(this@GetSkuActivity)
            }
        }
    }

    companion object {
        /**
         * One formatter with the pattern yyyy.MM.dd, shared by all instances.
         */
        @SuppressLint("SimpleDateFormat")
        private val dateFormat = SimpleDateFormat("yyyy.MM.dd")

        private val factory = Factory("GetSkuActivity.kt", GetSkuActivity::class.java)
        private val showCouponPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCoupon", "com.qualeza.fast.component_shop.detail.GetSkuActivity", "", "", "", "void"), 287)
        private val toggleCollectPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCollect", "com.qualeza.fast.component_shop.detail.GetSkuActivity", "", "", "", "void"), 448)
        private val openChatPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onChat", "com.qualeza.fast.component_shop.detail.GetSkuActivity", "", "", "", "void"), 477)

        /**
         * Static entries that take the activity and forward to its private dialog and handlers.
         */
        fun showCoupon(activity: GetSkuActivity, joinPoint: JoinPoint) {
            activity.couponDialog.show()
        }

        fun toggleCollect(activity: GetSkuActivity, joinPoint: JoinPoint) {
            activity.toggleCollect()
        }

        fun openChat(activity: GetSkuActivity, joinPoint: JoinPoint) {
            activity.openChat()
        }
    }
}
