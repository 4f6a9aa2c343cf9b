/*
 * Collects the two side images and a phone number for real-name submission and hands them to the
 * presenter. Tapping either image launches the capture screen with a direction extra. The front
 * result arrives as a parcelable carrying name, number and image path, and the back result as a
 * bare file path; each is shown rotated and cropped in its image view. The submit button reads the
 * phone field and asks the presenter to validate, then to submit. When the presenter reports
 * success through onConfirm the screen closes, and failures arrive through onError as a snackbar.
 */
package com.qualeza.fast.component_balance.realName

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.qualeza.fast.R
import app.resources.binding.ScrollFormBinding
import app.balance.verify2.ConfirmListener
import app.base.BaseActivity2
import app.glide.GlideUtils
import image.transform.RotateTransformation
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import com.qualeza.fast.component_balance.capture.CaptureActivity
import com.qualeza.fast.component_balance.entity.real.IdCardOcrRsp
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class RealNameActivity : BaseActivity2<ScrollFormBinding, RealNamePresent>(), ConfirmListener {
    /**
     * Set only by a front capture, it supplies name, number and front path at submit time, so
     * reading it before any capture would throw.
     */
    private lateinit var mResponse: IdCardOcrRsp
    /**
     * Empty until a back capture succeeds, and validation treats an empty value as a missing
     * image.
     */
    private var backImagePath: String = ""

    override fun onError(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }

    override fun initData() {
        setTitleText(getString(R.string.balance_real_title))
        initClickListeners()
    }

    private fun initClickListeners() {
        // 须在 onCreate 中注册，点击时启动
        val frontLauncher =
            registerForActivityResult(object : ActivityResultContract<Int, IdCardOcrRsp?>() {
                // 0 selects the front shooting direction of the capture screen
                override fun createIntent(context: Context, input: Int): Intent {
                    return Intent(context, CaptureActivity::class.java).putExtra("camera_direction", 0)
                }

                // Returns null when no intent or no parcelable extra comes back, and the callback
                // below ignores that case.
                override fun parseResult(resultCode: Int, intent: Intent?): IdCardOcrRsp? {
                    return intent?.getParcelableExtra<IdCardOcrRsp>("parcelable")
                }
            }) {
                if (it == null) return@registerForActivityResult
                // Transformations run in the given order, so the preview is turned by -90 degrees
                // first and cropped afterwards.
                GlideUtils.withActivity(this).load(it.image_path).transform(RotateTransformation(-90f), CenterCrop())
                    .into(mViewBinding.iconEnd)
                // Assigned after the load starts, and a later front capture replaces the whole
                // response, not just the image.
                mResponse = it
            }
        mViewBinding.iconEnd.setOnClickListener { frontLauncher.launch(0) }

        val backLauncher =
            registerForActivityResult(object : ActivityResultContract<Int, String>() {
                // 1 selects the back shooting direction of the capture screen
                override fun createIntent(context: Context, input: Int): Intent {
                    return Intent(context, CaptureActivity::class.java).putExtra("camera_direction", 1)
                }

                override fun parseResult(resultCode: Int, intent: Intent?): String {
                    // A cancelled capture or a missing path becomes an empty string, which keeps
                    // any earlier back image.
                    if (resultCode != Activity.RESULT_OK) return ""
                    return intent?.getStringExtra("camera_path") ?: ""
                }
            }) {
                if (it.isEmpty()) return@registerForActivityResult
                GlideUtils.withActivity(this).load(it).transform(RotateTransformation(-90f), CenterCrop())
                    .into(mViewBinding.iconStart)
                backImagePath = it
            }
        mViewBinding.iconStart.setOnClickListener { backLauncher.launch(1) }

        mViewBinding.submitButton.setOnClickListener {
            val phoneNumber = mViewBinding.mEditPhone.text.toString().trim()
            // the front side may not have been captured yet
            val frontImagePath = if (::mResponse.isInitialized) mResponse.image_path ?: "" else ""

            // Validation fails on an empty front path, so whenever it passes mResponse is
            // initialized and the direct reads below cannot throw.
            if (presenter.validateInputs(frontImagePath, backImagePath, phoneNumber)) {
                presenter.submitRealName(
                    mResponse.name,
                    mResponse.number,
                    phoneNumber,
                    mResponse.image_path,
                    backImagePath
                )
            }
        }
    }

    /**
     * The presenter calls this only after both the data request and the image upload succeed.
     */
    override fun onConfirm() {
        finish()
    }
}
