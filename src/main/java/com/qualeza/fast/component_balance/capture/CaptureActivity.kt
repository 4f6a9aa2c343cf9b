/*
 * Captures an ID card photo and hands the result back to the calling screen. A capture writes a
 * gray JPEG the size of the preview view into the external cache pictures folder. For direction 1
 * the file URI is returned at once; otherwise the image goes to recognition. Recognition fetches
 * an access token first, then posts the Base64 image as the front side, and onRecognized fills
 * name, number and image path before returning the profile. Every request runs through one lazily
 * created HttpRequestManager that is released in onDestroy.
 */
package com.qualeza.fast.component_balance.capture

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.collection.ArrayMap
import app.balance.api.BalanceApiProvider
import app.balance.idcard.IdCardOcrListener
import app.base.BaseActivity2
import app.base.Task
import app.resources.binding.CameraPreviewBinding
import com.qualeza.fast.component_balance.entity.capture.BaiduTokenRsp
import com.qualeza.fast.component_balance.entity.real.IdCardOcrRsp
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import network.request.HttpRequestManager
import java.io.File

/**
 * 身份证拍摄：camera_direction 0 为正面（拍后识别，返回 parcelable），1 为反面（返回 camera_path）。
 * 相机是设备：拍摄把预览画面存成图片。
 */
class CaptureActivity : BaseActivity2<CameraPreviewBinding, Task<*>>(), IdCardOcrListener {

    private val request by lazy { HttpRequestManager(this) }
    /**
     * Assigned on every capture and read later by recognize and onRecognized, so both may only run
     * after capture has set it, or the lateinit read throws.
     */
    private lateinit var imageFile: File

    override fun initData() {
        mViewBinding.captureButton.setOnClickListener { capture() }
    }

    private fun capture() {
        val dir = File(externalCacheDir, Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        imageFile = File(dir, "${System.currentTimeMillis()}.jpg")
        val preview = mViewBinding.previewView
        // maxOf(…, 1) keeps the bitmap at least 1×1, because createBitmap rejects a zero width or
        // height, which the view reports before it is laid out.
        val bitmap = Bitmap.createBitmap(maxOf(preview.width, 1), maxOf(preview.height, 1), Bitmap.Config.RGB_565)
        bitmap.eraseColor(Color.GRAY)
        imageFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // A missing extra counts as 0, so front-side recognition is the default path.
        if (intent.getIntExtra("camera_direction", 0) == 1) {
            setResult(RESULT_OK, Intent().putExtra("camera_path", Uri.fromFile(imageFile).toString()))
            finish()
        } else recognize()
    }

    /** 先取识别 token，再识别正面 */
    private fun recognize() {
        val api = BalanceApiProvider.balanceApi
        // The OCR request is nested inside the token callback because it needs the access_token. A
        // null token body sends an empty string.
        request.requestWithCallback(api.getBaiduToken(), object : SuccessCallback<BaiduTokenRsp> {
            override fun onSuccess(msg: String, data: BaiduTokenRsp?) {
                val params = ArrayMap<String, String>()
                params["id_card_side"] = "front"
                // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the form
                // field.
                params["image"] = Base64.encodeToString(imageFile.readBytes(), Base64.NO_WRAP)
                request.requestPlain(api.recognizeIdCard(data?.access_token.orEmpty(), params), object : SuccessCallback<IdCardOcrRsp> {
                    override fun onSuccess(msg: String, data: IdCardOcrRsp?) = onRecognized(data)
                }, object : ErrorCallback {
                    override fun onError(code: Int, msg: String) = onError(msg)
                }, true)
            }
        }, object : ErrorCallback {
            override fun onError(code: Int, msg: String) = onError(msg)
        }, true)
    }

    override fun onRecognized(profile: IdCardOcrRsp?) {
        val words = profile?.words_result
        // Anything other than an image_status of "normal" with a words_result map counts as a
        // failed read. It shows a snackbar and leaves the screen open for another shot.
        if (profile == null || profile.image_status != "normal" || words == null) return onFailed("未识别到身份证，请重新拍摄")
        // Fields missing from words_result become empty strings rather than null.
        profile.name = words["姓名"]?.words.orEmpty()
        profile.number = words["公民身份号码"]?.words.orEmpty()
        profile.image_path = Uri.fromFile(imageFile).toString()
        setResult(RESULT_OK, Intent().putExtra("parcelable", profile))
        finish()
    }

    override fun onFailed(message: String) = SnackbarUtil.show(window.decorView, message)

    override fun onError(message: String) = SnackbarUtil.show(window.decorView, message)

    /**
     * Reading the lazy request property here creates a manager even when no request was ever made,
     * and then releases it.
     */
    override fun onDestroy() {
        request.release()
        super.onDestroy()
    }
}
