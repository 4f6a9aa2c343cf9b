/*
 * Checks the real-name inputs and submits them in two chained requests. submitRealName shows a
 * loading dialog and posts name, number and phone. Only when that request succeeds does
 * uploadImages send both images as one multipart form. The dialog is dismissed when either request
 * fails or after the upload succeeds. On upload success the cached pictures directory is also
 * cleared and the view is told to confirm.
 */
package com.qualeza.fast.component_balance.realName

import android.net.Uri
import android.os.Environment
import com.qualeza.fast.R
import app.balance.api.BalanceApiProvider
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.ui.dialog.LoadingDialog
import app.platform.core.util.file.FileUtils
import app.util.RegexValidator
import androidx.collection.ArrayMap
import java.io.File
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RealNamePresent : RealNameContract.Present() {
    override fun start() {}

    /**
     * Built on first show, so mContext must already be set, and the same dialog instance spans
     * both requests.
     */
    private val loadingDialog by lazy {
        LoadingDialog().also {
            it.create(mContext)
            it.setMessage(mContext.getString(R.string.balance_real_wait))
        }
    }

    /**
     * 验证输入内容是否为空
     */
    fun validateInputs(frontImg: String, backImg: String, phone: String): Boolean {
        // Checks run in the order front, back, empty phone, phone format, and only the first
        // failure is reported. For example, a missing front image hides every later problem until
        // it is captured.
        if (frontImg.isEmpty()) {
            view.onError(mContext.getString(R.string.balance_real_hint_front))
            return false
        }

        if (backImg.isEmpty()) {
            view.onError(mContext.getString(R.string.balance_real_hint_back))
            return false
        }

        if (phone.isEmpty()) {
            view.onError(mContext.getString(R.string.balance_real_hint_phone_empty))
            return false
        }

        if (!RegexValidator.isPhoneNumber(phone)) {
            view.onError(mContext.getString(R.string.balance_real_hint_phone_error))
            return false
        }

        return true
    }

    fun submitRealName(
        name: String,
        number: String,
        phone: String,
        frontImg: String,
        backImg: String
    ) {
        loadingDialog.show()
        // Only the text fields go in this request, and the images follow in a second one.
        val params = ArrayMap<String, String>()
        params.put("name", name)
        params.put("number", number)
        params.put("phone", phone)

        request.requestWithCallback(
            BalanceApiProvider.balanceApi.createUserIdCard(params),
            object : SuccessCallback<Void> {
                override fun onSuccess(code: String, data: Void?) {
                    // The stored strings are parsed as Uris and later opened through the content
                    // resolver, so each must parse to a Uri the resolver can open.
                    uploadImages(
                        Uri.parse(frontImg),
                        Uri.parse(backImg)
                    )
                }
            },
            object : ErrorCallback {
                override fun onError(code: Int, message: String) {
                    this@RealNamePresent.view.onError(message)
                    loadingDialog.dismiss()
                }
            },
            false
        )
    }

    fun uploadImages(frontImg: Uri, backImg: Uri) {
        // Both parts take a file name from the current Date's toString, so the two names can be
        // identical, and only the field names tell the images apart.
        val multipartBodyBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "front_image", "${Date()}.jpg", buildImagePart(frontImg)
            )
            .addFormDataPart(
                "back_image", "${Date()}.jpg", buildImagePart(backImg)
            )
        request.requestWithCallback(
            BalanceApiProvider.balanceApi.uploadIdCardImage(multipartBodyBuilder.build()),
            object : SuccessCallback<Void> {
                override fun onSuccess(code: String, data: Void?) {
                    loadingDialog.dismiss()
                    // Cached pictures are removed only after a successful upload, so a failed
                    // attempt leaves the captured files in place for a retry.
                    FileUtils.clear(File(mContext.externalCacheDir, Environment.DIRECTORY_PICTURES))
                    view.onConfirm()
                }
            },
            object : ErrorCallback {
                override fun onError(code: Int, message: String) {
                    // An upload failure only closes the dialog, and the screen stays open with its
                    // captured images.
                    loadingDialog.dismiss()
                }
            },
            false
        )
    }

    /**
     * Reads the whole image into memory and closes the stream through use. The !! throws
     * NullPointerException if the resolver returns no stream.
     */
    private fun buildImagePart(imagePath: Uri): RequestBody = mContext.contentResolver.openInputStream(imagePath)!!.use { imageStream ->
        imageStream.readBytes().toRequestBody("image/jpeg".toMediaTypeOrNull())
    }
}
