/*
 * Shows a full-screen bottom sheet that lists installment plans and has one action button whose
 * label and callback depend on quota mode. Callers set the listeners, mode, active text and items
 * before the dialog is first shown, because onCreate reads them once to fill the views; setter
 * calls made after creation do not refresh it. In quota mode the action button runs the buy
 * callback, otherwise the quota callback, and either way it then dismisses.
 */
package app.shop.stagepay

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.R
import app.ui.binding.ButtonListBinding
import com.qualeza.fast.module_res.entity.common.leka.LekaItemBean
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 分期付款弹框
 */
class StagePayDialog(context: Context) : BottomSheetDialog(context) {
    private val mViewBinding: ButtonListBinding by lazy { ButtonListBinding.inflate(layoutInflater) }
    /**
     * Both listeners are lateinit, so pressing the action button before the matching setter was
     * called throws UninitializedPropertyAccessException.
     */
    private lateinit var mBuyListener: () -> Unit
    private lateinit var mQuotaListener: () -> Unit
    private var quotaMode = false
    private var activeText = "" //配额激活状态文案
    /**
     * Read only once in initRecycler during onCreate, so assigning it after the dialog is created
     * leaves the list unchanged.
     */
    var items: List<LekaItemBean>? = null

    fun setBuyListener(listener: () -> Unit) {
        mBuyListener = listener
    }

    fun setQuotaListener(listener: () -> Unit) {
        mQuotaListener = listener
    }

    fun setQuotaMode(quotaMode: Boolean) {
        this.quotaMode = quotaMode
    }

    fun setActiveText(content: String) {
        activeText = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化屏幕
        initWindow()
        //设置文案
        refreshViews()
        //初始化分期列表
        initRecycler()
        //监听事件
        addListeners()
    }

    /**
     * 初始化屏幕
     */
    private fun initWindow() {
        setContentView(mViewBinding.root)
        setCanceledOnTouchOutside(true)
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * 设置文案
     */
    private fun refreshViews() {
        // Quota mode shows the bought label because a click in that mode runs the buy listener
        // instead of the quota one.
        mViewBinding.mBtnQuota.text = context.getString(
            if (quotaMode) R.string.shop_set_bought else R.string.shop_set_quota
        )
        mViewBinding.mTextActive.text = activeText
    }

    /**
     * 监听事件
     */
    private fun addListeners() {
        mViewBinding.iconButton.setOnClickListener { dismiss() }
        mViewBinding.mBtnQuota.setOnClickListener {
            (if (quotaMode) mBuyListener else mQuotaListener).invoke()
            dismiss()
        }
    }

    /**
     * 初始化分期列表
     */
    private fun initRecycler() {
        mViewBinding.itemList.layoutManager = LinearLayoutManager(context)
        mViewBinding.itemList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                ContextCompat.getDrawable(AppContextHolder.get().context, R.drawable.shop_shape_decoration)!!
            )
        })
        mViewBinding.itemList.adapter = LekaItemAdapter().also { it.setList(items) }
    }
}
