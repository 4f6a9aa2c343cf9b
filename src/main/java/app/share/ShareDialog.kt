/*
 * A bottom sheet that shows a horizontal row of share targets and hands the tapped one to a
 * caller-set listener or shares directly through ShareHelper. onCreate sets the content view and
 * full-screen window size, wires the cancel view and builds items from parallel arrays of icons,
 * string-array labels and ShareSDK platform names. Share data must be supplied with setShareData
 * or setShareInfo before any item is tapped, because the click handler reads the lateinit
 * mShareData.
 */
package app.share

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.qualeza.fast.R
import com.qualeza.fast.module_res.databinding.ShareDialogBinding
import com.qualeza.fast.module_res.entity.common.GraphicBean
import com.qualeza.fast.module_res.entity.common.ShareBean
import app.decoration.LinearSpacingItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog

class ShareDialog(context: Context) : BottomSheetDialog(context) {
    /**
     * Inflated lazily on first access, which happens in setupWindow during onCreate.
     */
    private val mViewBinding by lazy { ShareDialogBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        addListener()
        setupShareList()
    }

    /**
     * Runs first in onCreate, so the binding root is the content view before the list is built
     * into it.
     */
    fun setupWindow() {
        setContentView(mViewBinding.root)
        setCanceledOnTouchOutside(true)
        val dialogWindow = window
        if (dialogWindow != null) {
            val attributes: WindowManager.LayoutParams? = dialogWindow.attributes
            if (attributes != null) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            }
            // Writing the attributes back to the window is what applies the MATCH_PARENT width and
            // height.
            dialogWindow.attributes = attributes
        }
    }

    /**
     * When null, a tap falls back to ShareHelper.shareToPlatform with the fields of mShareData.
     */
    private var listener: ((shareBean: ShareBean, platform: String) -> Unit)? = null

    fun setListener(listener: (shareBean: ShareBean, platform: String) -> Unit) {
        this.listener = listener
    }

    fun setupShareList() {
        // Icons in the same order as the platforms below
        val icons = intArrayOf(
            R.drawable.res_share_wechat,
            R.drawable.res_share_moments,
            R.drawable.res_share_weibo,
            R.drawable.res_share_qq
        )

        // res_share needs at least as many entries as icons, or texts[index] throws
        // ArrayIndexOutOfBoundsException.
        val texts = context.resources.getStringArray(R.array.res_share)

        val platforms = arrayOf(
            Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME,
            QQ.NAME, QZone.NAME
        )
        val list = ArrayList<GraphicBean>()

        // Items are built from icons.indices, so with four icons the list has four entries and
        // positions 0 to 3 index the platform names.
        for (index in icons.indices) {
            val graphicBean = GraphicBean()
            graphicBean.imageId = icons[index]
            graphicBean.text = texts[index]
            list.add(graphicBean)
        }

        val adapter = GraphicAdapter().apply {
            animationEnable = true
            // With a listener set, invoke returns Unit and the Elvis fallback is skipped; only a
            // null listener makes the expression null and runs ShareHelper.
            setOnItemClickListener { _, _, position ->
                this@ShareDialog.listener?.invoke(mShareData, platforms[position])
                    ?: ShareHelper.shareToPlatform(
                        platforms[position],
                        mShareData.share_title,
                        mShareData.share_content,
                        mShareData.share_url,
                        mShareData.share_image
                    )
            }
        }
        adapter.setList(list)

        mViewBinding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val space = LinearSpacingItemDecoration(context, 12, true)
            it.addItemDecoration(space)
            it.setHasFixedSize(true)
            it.adapter = adapter
        }
    }

    /**
     * Read only in the click handler, so a tap before either setter runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mShareData: ShareBean
    fun setShareData(data: ShareBean) {
        mShareData = data
    }

    /**
     * Replaces whatever setShareData stored with a fresh ShareBean built from these four strings.
     */
    fun setShareInfo(title: String, content: String, url: String, imageUrl: String) {
        mShareData =
            ShareBean().apply {
                share_title = title
                share_content = content
                share_url = url
                share_image = imageUrl
            }
    }

    private fun addListener() {
        mViewBinding.cancelView.setOnClickListener { dismiss() }
    }

    companion object
}
