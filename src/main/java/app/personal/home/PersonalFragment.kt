/*
 * Shows the signed-in user's profile page. On resume it either asks the presenter to load data or,
 * when not logged in, routes to the login screen once. The loaded PersonalRsp arrives through
 * showPersonal, which fills the avatar, name, counts, order tab badges, ad image and the borrow
 * panel or cover banner. initData builds the four order tabs, sizes the grid cells and wires the
 * click handlers, which read the presenter's current response when tapped. Most navigation goes
 * through ARouter paths with greenChannel, and the rest through explicit Activity intents.
 */
package app.personal.home

import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.base.BaseFragment
import app.glide.GlideUtils
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.ColorUtils.dp2px
import app.util2.ScreenSizeUtils
import app.util.FlagHolder
import app.route.ResourceNavigator
import app.chat.ChatUserManager
import app.pay.FqlPay as ExternalLinkOpener
import com.qualeza.fast.R
import app.res.binding2.CollapsingHeaderBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.component_personal.coupon.CouponActivity
import com.qualeza.fast.component_personal.entity.frame.PersonalRsp
import com.qualeza.fast.component_personal.frame.PersonalPresent
import com.qualeza.fast.component_personal.message.MessageActivity
import com.qualeza.fast.component_personal.suggestion.SuggestionActivity
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class PersonalFragment : BaseFragment<CollapsingHeaderBinding, PersonalPresent>(), PersonalView {

    companion object {

    }

    /**
     * Fills the page from one response; each call sets every view it touches again, so a later
     * response fully replaces an earlier one.
     */
    override fun showPersonal(bean: PersonalRsp) {
        //整理红点数
        val messageQuantity = bean.profile.message_count + ChatUserManager.getInstance().getUnreadMessageCount()
        // The dot counts server messages plus unread chat messages; e.g. 0 + 0 hides it and 2 + 3
        // = 5 shows it, and INVISIBLE rather than GONE keeps its space in the layout.
        mViewBinding.mTextMsgCount.visibility = if (messageQuantity > 0) View.VISIBLE else View.INVISIBLE
        //显示头像
        GlideUtils.withFragment(this)
            .load(bean.profile.avator_url)
            .transform(CircleCrop())
            .placeholder(R.drawable.personal_avatar_default)
            .into(mViewBinding.imageFirst)
        //显示昵称
        mViewBinding.mTextName.text = bean.profile.nick_name
        // The expanded and collapsed titles get the same bold face and primary color, so the name
        // looks alike at either scroll position.
        mViewBinding.collapsingToolbar.apply {
            title = bean.profile.nick_name
            setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
            setExpandedTitleColor(ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.personal_primary_text))
            setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
            setCollapsedTitleTextColor(ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.personal_primary_text))
        }
        //显示用户等级
        mViewBinding.textFifth.apply {
            typeface = AppContextHolder.getInstance().getTypeface("font/Mont-BlackItalic.otf")
            text = getString(R.string.personal_info_level, bean.profile.app_level)

        }
        //显示余额
        mViewBinding.textFirst.apply {
            val accountQuota = bean.profile.account_quota
            typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")
            // Styles the first (quota text length + 1) characters; e.g. a quota of 12.5 prints as
            // "12.5", length 4, so characters 0 to 5 are styled, and the formatted string must be
            // at least that long.
            text = getString(R.string.personal_info_balance, accountQuota).buildSpannedString(accountQuota.toString().length + 1)
        }
        mViewBinding.textThird.apply {
            val couponCount = bean.profile.coupon_count
            typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")
            // Coupon and collection counts style exactly as many characters as the number has
            // digits, e.g. 15 styles the first 2.
            text = getString(R.string.personal_info_coupon, couponCount).buildSpannedString(couponCount.toString().length)
        }
        mViewBinding.textSecond.apply {
            val collectionCount = bean.collection_count
            typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")
            text = getString(R.string.personal_info_collect, collectionCount).buildSpannedString(collectionCount.toString().length)
        }
        // Counts map by position to tabs 0, 1 and 2 built in initTabs, and the fourth tab gets
        // none; the ?. calls skip a missing tab or badge view, so no badge appears if initTabs has
        // not run yet.
        intArrayOf(bean.profile.order_count.unpay, bean.profile.order_count.unshipped, bean.profile.order_count.shipped)
            .forEachIndexed { index, count ->
                mViewBinding.tabLayout.getTabAt(index)?.customView?.apply {
                    val textView = findViewById<TextView>(R.id.mTextTabCount)
                    textView?.apply {
                        visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
                        text = count.toString()
                    }
                }
            }
        // Glide still gets an empty string when ad_data is null; the view is then hidden with GONE
        // so it leaves no space.
        GlideUtils.withFragment(this)
            .load(bean.ad_data?.image.orEmpty())
            .into(mViewBinding.mImageLeka)
        mViewBinding.mImageLeka.visibility = if (bean.ad_data != null) View.VISIBLE else View.GONE
        // The borrow panel and the cover banner below are exclusive: the panel shows when credit
        // or bill data exists, and the banner only when neither exists. Both need support_ixlelor.
        mViewBinding.mLayoutBorrow.visibility     =

            if ((bean.credit != null || bean.bill != null) && bean.support_ixlelor) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The banner URL is loaded only under the same condition that shows mImageBorrow, e.g.
        // credit and bill null with support_ixlelor true; otherwise an empty string is loaded and
        // the view is GONE.
        GlideUtils.withFragment(this)
            .load(if (bean.credit == null && bean.bill == null && bean.support_ixlelor) bean.fql_cover_banner else "")
            .into(mViewBinding.mImageBorrow)
        mViewBinding.mImageBorrow.visibility = if (bean.credit == null && bean.bill == null && bean.support_ixlelor) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mViewBinding.textNinth.apply {
            typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")
            // With no credit the text becomes empty; otherwise the credit figure, which must start
            // the formatted string, is set to 18 dp and the last four characters take the
            // secondary color.
            text = bean.credit?.let {
                SpannableString(
                    getString(
                        R.string.personal_info_credit,
                        it.pocket_available_credit
                    )
                ).apply {
                    setSpan(
                        AbsoluteSizeSpan(
                            18,
                            true
                        ), 0, it.pocket_available_credit.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.personal_secondary_text)),
                        length - 4,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } ?: ""
        }
        mViewBinding.textTenth.apply {
            typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")
            // The unpaid amount at the start is set to 18 dp, and everything from the first
            // newline to the end takes the secondary color; indexOf gives -1 without a newline,
            // which setSpan rejects, so the formatted text needs a line break.
            text = bean.bill?.let {
                SpannableString(
                    getString(
                        R.string.personal_info_bill,
                        it.total_un_repay_amount,
                        it.subtitle
                    )
                ).apply {
                    setSpan(
                        AbsoluteSizeSpan(18, true),
                        0,
                        it.total_un_repay_amount.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.personal_secondary_text)),
                        indexOf("\n", 0),
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } ?: ""
        }
    }

    /**
     * One-time view setup; initTabs must come before any showPersonal call, because the badge loop
     * looks tabs up by position.
     */
    override fun initData() {
        initTabs()
        adjustGridItemWidth()
        bindClickListeners()
    }

    override fun isStateLayoutEnabled(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Does nothing unless the fragment is attached to an activity.
        if (isAdded) {
            // When FlagHolder.enabled is already true, the whole refresh is skipped.
            val clicked = FlagHolder.enabled
            if (!clicked) {
                // Login state comes from the Hawk key "login" and defaults to false when absent.
                val isLogin = Hawk.get("login", false)
                if (isLogin) {
                    mPresenter.loadData()
                } else {
                    // Setting the flag before navigating means the next resume, e.g. after the
                    // login screen closes, skips this block instead of opening login again; no
                    // data loads while the flag stays true.
                    FlagHolder.enabled = true
                    ARouter.getInstance().build("/user/login").greenChannel().navigation()
                }
            }
        }
    }

    /**
     * Each handler reads mPresenter.response at tap time, so it uses the most recently loaded data
     * rather than values captured when binding.
     */
    fun bindClickListeners() {
        mViewBinding.menuButton.setOnClickListener {
            val item = mPresenter.response.profile
            // The profile's red_bag goes to the settings route as the parcelable extra named
            // "parcelable".
            ARouter.getInstance().build("/setting/index")
                .withParcelable("parcelable", item.red_bag)
                .greenChannel()
                .navigation()
        }
        mViewBinding.frameContainer.setOnClickListener {
            startActivity(Intent(mActivity, MessageActivity::class.java))
        }
        // The borrow panel and the cover banner run the same external opener, so whichever one is
        // visible leads to the same place.
        mViewBinding.mLayoutBorrow.setOnClickListener {
            mContext.apply {
                ExternalLinkOpener.open(this)
            }
        }
        mViewBinding.mImageBorrow.setOnClickListener {
            mContext.apply {
                ExternalLinkOpener.open(this)
            }
        }
        mViewBinding.mImageLeka.setOnClickListener {
            mActivity.apply {
                // Passes the current response's ad_data, which is nullable, to the resource
                // navigator.
                ResourceNavigator.navigate(
                    this,
                    mPresenter.response.ad_data
                )
            }
        }
        // The balance page receives account_quota as a float extra named user_balance.
        mViewBinding.textFirst.setOnClickListener {
            ARouter.getInstance()
                .build("/balance/index")
                .withFloat("user_balance", mPresenter.response.profile.account_quota)
                .greenChannel()
                .navigation()
        }
        mViewBinding.textThird.setOnClickListener {
            startActivity(Intent(mActivity, CouponActivity::class.java))
        }
        // The collection count and the order label reuse the singleton listeners: the frame route
        // with index 1 and the order list with no index.
        mViewBinding.textSecond.setOnClickListener(FrameTabClickListener)
        mViewBinding.textEighth.setOnClickListener(OrderListClickListener)
        mViewBinding.textEleventh.setOnClickListener {
            // The customer service user's id, name and avatar become the chat screen's extras.
            mPresenter.response.profile.service_user.apply {
                ARouter.getInstance().build("/app/chat")
                    .withString("chatter_id", id)
                    .withString("chatter_name", nick_name)
                    .withString("chatter_avatar", avator_url)
                    .greenChannel()
                    .navigation()
            }
        }
        mViewBinding.textFourth.setOnClickListener {
            startActivity(
                Intent(
                    mActivity,
                    SuggestionActivity::class.java
                )
            )
        }
    }

    /**
     * Gives each mFlowLayout child a quarter of the screen width minus 95 dp; e.g. at 1080 px
     * wide, where 95 dp is 285 px, integer division gives (1080 - 285) / 4 = 198 px, and heights
     * reset to WRAP_CONTENT.
     */
    fun adjustGridItemWidth() {
        val screenWidth  = ScreenSizeUtils.getScreenWidth(mContext)
        val desiredWidth = (screenWidth - dp2px(AppContextHolder.getInstance().getContext(), 95f)) / 4
        mViewBinding.mFlowLayout.children.forEach {
            it.layoutParams.width = desiredWidth
            it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Inflates four custom tab views that pair titles[i] with iconIds[i]; the string array needs
     * at least four entries or titles[it] throws.
     */
    fun initTabs() {
        //标题
        val titles  = resources.getStringArray(R.array.personal_index_tab)
        //icon
        val iconIds = intArrayOf(
            R.drawable.personal_order_unpay,
            R.drawable.personal_order_unshipped,
            R.drawable.personal_order_shipped,
            R.drawable.personal_order_other
        )
        //填充布局
        repeat(4) {
            val tabView   = LayoutInflater.from(mContext)
                .inflate(R.layout.personal_item_order_tab, null)
            val textView  = tabView.findViewById<TextView>(R.id.mTextTab)
            textView.text = titles[it]
            // The only drawable passed is the top one, so the icon sits above the label.
            textView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                iconIds[it],
                0,
                0
            )
            val tab = mViewBinding.tabLayout
                .newTab()
                .setCustomView(tabView)
            mViewBinding.tabLayout.addTab(tab)
        }
        // Reselecting also opens the order page, so tapping the already-selected tab still
        // navigates; unselecting does nothing.
        mViewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = openOrderPage(tab.position)
            override fun onTabReselected(tab: TabLayout.Tab) = openOrderPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        })
    }

    /**
     * Tabs 0 to 2 open the order list with the index shifted by one, e.g. tab 0 sends 1 and tab 2
     * sends 3; tab 3 opens the other-orders route, and any other index is ignored.
     */
    fun openOrderPage(index: Int) {
        when (index) {
            0, 1, 2 -> ARouter.getInstance().build("/order/list").withInt("index", index + 1).greenChannel().navigation()
            3       -> ARouter.getInstance().build("/order/other").greenChannel()
                .navigation()
        }
    }

    /**
     * Applies an 18 dp size, the primary color and bold to characters 0 until endIndex; endIndex
     * must not exceed the string length or setSpan throws.
     */
    fun String.buildSpannedString(endIndex: Int) = SpannableString(this).apply {
        setSpan(AbsoluteSizeSpan(18, true), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.personal_primary_text)),
            0,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(StyleSpan(Typeface.BOLD), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

}
