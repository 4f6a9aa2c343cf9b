/*
 * Serves a camera-only request from the web page: execute parses callBackName and isLowQuality,
 * builds a photo path in the cache and opens the camera. On RESULT_OK a background thread decodes,
 * rotates and compresses the file and replies with the Base64 string as "data". Any other result,
 * a launch exception or a denied permission replies fail, and a granted permission relaunches the
 * camera with the same path.
 */
package com.ixlelor.web.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ixlelor.image.ImageUtils;
import com.qualeza.fast.R;
import com.ixlelor.tools.IntentLauncher;
import com.ixlelor.tools.ThreadUtils;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import java.io.File;

import org.json.JSONObject;

public class CameraCaptureHandler extends WebViewJsHandler {

    /**
     * Default arguments: normal quality, with the given callback name.
     */
    public static final String DEFAULT_CAMERA_PARAMS = "{\"callBackName\":\"fqlcustomCallBack\",\"isLowQuality\":\"0\"}";
    private String callBackName;
    private final int takePhotoCode = register();
    private final int permissionCode = register();
    private String photoPath;
    private boolean isLowQuality = false;

    public CameraCaptureHandler(JsContext context) {
        super(context, 56);
    }

    /**
     * Runs on the background thread. A missing photo file or an empty encoding leaves isSuccess
     * false, so the page gets a fail reply instead of an empty image.
     */
    private void compressPhoto() {
        boolean isSuccess = false;
        String base64Image = null;
        if (new File(photoPath).exists()) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes a 4000x3000 photo as 1000x750, one sixteenth of the
            // memory.
            options.inSampleSize = 4;
            // 修正图片
            Bitmap bitmap = ImageUtils.rotateBitmap(ImageUtils.readRotation(photoPath), BitmapFactory.decodeFile(photoPath, options));
            // 压缩图片大小
            bitmap = ImageUtils.compressBitmap(bitmap, isLowQuality ? 50 : 100);
            //转换base64
            final int maxSize = isLowQuality ? 99 : 100;
            base64Image = ImageUtils.toBase64(bitmap, maxSize);
            if (!TextUtils.isEmpty(base64Image)) {
                isSuccess = true;
                // 处理换行符
                base64Image = base64Image.replaceAll("[\\t\\n\\r]", "");
            }
        }
        // Called on the background thread that runs compressPhoto; unlike the album handler, the
        // reply is not posted to a main handler.
        sendResult(isSuccess, base64Image);
    }

    public void logH5Call() {
        // Depends on execute having set photoPath first, since the camera writes to it; a
        // permission result also calls this and reuses the same path.
        IntentLauncher.openCamera(activity, photoPath, takePhotoCode, permissionCode);
    }

    @Override
    public void execute() {
        //解析参数
        try {
            if (!TextUtils.isEmpty(args)) {
                JSONObject json = new JSONObject(args);
                callBackName = json.optString("callBackName");
                isLowQuality = (json.optInt("isLowQuality", 0) == 1);
            }
        } catch (Exception e) {
            logException(e);
            DebugDialog.getInstance().log(getClass().getSimpleName(), activity.getResources().getString(R.string.ixlelor_js_debug_json_error));
        }

        // Builds a path under ixlelor/photo, named with the current time in milliseconds, in the
        // external cache or, when that is unavailable, the internal cache.
        File externalCacheDir = getHostContext().getExternalCacheDir();
        if (externalCacheDir == null) {
            photoPath = getHostContext().getCacheDir().getAbsolutePath() + File.separator + "ixlelor" + File.separator + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
        } else {
            photoPath = externalCacheDir.getAbsolutePath() + File.separator + "ixlelor" + File.separator + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
        }
        final File parent = new File(photoPath).getParentFile();
        // Creates missing directories so the camera app can write the file.
        if (!parent.exists()) {
            parent.mkdirs();
        }
        try {
            // If the camera cannot be launched, the page still gets a fail reply and the user sees
            // a toast.
            logH5Call();
        } catch (Exception e) {
            logException(e);
            sendResult(false, null);
            showShortToast("未知异常，无法唤起系统拍照页面");
        }
    }

    private void sendResult(boolean flag, String base64Image) {
        try {
            JSONObject result = new JSONObject();
            // Success needs both the flag and a non-empty string; unlike the album handler, "data"
            // holds the Base64 string directly, with no source field.
            if (flag && !TextUtils.isEmpty(base64Image)) {
                result.put("retmsg", "success");
                result.put("retcode", "0");
                result.put("data", base64Image);
            } else {
                result.put("retmsg", "fail");
                result.put("retcode", "1");
            }
            onResult(callBackName, result.toString());
        } catch (Exception e) {
            logException(e);
            DebugDialog.getInstance().log(getClass().getSimpleName(), activity.getResources().getString(R.string.ixlelor_js_debug_json_error));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including cancel, replies fail.
        if (resultCode == Activity.RESULT_OK) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    compressPhoto();
                }
            });
        } else {
            sendResult(false, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isAllGranted(grantResults)) {
            logH5Call();
        } else {
            // A denial is only logged to the debug dialog and replied as fail; no settings screen
            // is opened here.
            DebugDialog.getInstance().log(getClass().getSimpleName(), activity.getResources().getString(R.string.ixlelor_request_camera_permission));
            sendResult(false, null);
        }
    }

}
