/*
 * Serves a web page's request for one image, taken with the camera or picked from the album, and
 * returns it to a JS callback as a single-line Base64 string. execute parses the options, shows a
 * two-item source dialog and prepares the photo path. Each request code registered at construction
 * sends onActivityResult to one of four flows: camera without crop (decode the file at photoPath),
 * album without crop (decode from the returned Uri or extras), or camera or album through the crop
 * page, which then supplies the image Uri. Decoding and compression run on a background thread.
 * sendResultToJs posts the reply and hideLoading to the main handler, so every flow ends on the UI
 * thread.
 */
package com.ixlelor.web.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.image.ImageUtils;
import com.qualeza.fast.R;
import com.ixlelor.tools.CustomPermissionException;
import com.ixlelor.tools.DialogUtils;
import com.ixlelor.tools.IntentLauncher;
import com.ixlelor.tools.ThreadUtils;
import com.ixlelor.web.CropImageActivity;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import java.io.File;

import org.json.JSONObject;

/**
 * 拍照相册
 */
public class CameraAlbumHandler extends WebViewJsHandler {

    /**
     * Sent as "source" in a successful reply so the page can tell which flow produced the image.
     */
    private static final int TYPE_CAMERA = 1; // 拍照
    private static final int TYPE_ALBUM = 2; // 相册
    /**
     * Each register() call yields a distinct request code. onActivityResult and
     * onRequestPermissionsResult compare against these fields to know which flow is returning, so
     * the fields must stay distinct.
     */
    private final int takePhotoCode = register();
    private final int takePhotoNoCropCode = register();
    private final int pickAlbumCode = register();
    private final int pickAlbumRawCode = register();
    private final int cropAlbumCode = register();
    private final int cropCameraCode = register();
    /**
     * These are handed to IntentLauncher as permission request codes, so a permission result for
     * camera or album arrives with one of them and relaunches that flow.
     */
    private final int cameraPermissionCode = register();
    private final int albumPermissionCode = register();

    /**
     * Shared across callbacks: execute sets these, and the result handlers and background
     * runnables read them later, possibly after a newer execute call has replaced them.
     */
    private String callBackName = "";
    private boolean allowEditing = false;
    private boolean isLowQuality = false;
    /**
     * Set by logH5Call before the camera opens; the camera writes the picture here, and both the
     * no-crop and crop camera paths read it back.
     */
    private String photoPath;
    private File photoFile;
    public static final String DEFAULT_CAMERA_OPTIONS = "{\"allowEditing\":\"1\",\"callBackName\":\"fqlcustomCallBack\",\"isLowQuality\":\"0\"}";

    public CameraAlbumHandler(JsContext context) {
        super(context, 32);
    }

    /**
     * Shows loading on the calling thread, then decodes, rotates, compresses and encodes off the
     * UI thread; every outcome, including an exception, ends in sendResultToJs, which hides the
     * loading view.
     */
    private void compressPhotoAndReturn() {
        ((BaseActivity) activity).showLoading();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 divides each dimension by 4, so a 4000x3000 photo decodes as 1000x750
        // and uses about one sixteenth of the memory.
        options.inSampleSize = 4;
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // 修正图片
                    Bitmap bitmap = ImageUtils.rotateBitmap(ImageUtils.readRotation(photoPath), BitmapFactory.decodeFile(photoPath, options));
                    // 压缩图片大小
                    bitmap = ImageUtils.compressBitmap(bitmap, isLowQuality ? 50 : 100);
                    // The camera path passes 99 or 100 here, while the album path uses 75 or 100
                    // and the crop path 80 or 100, so each flow scales quality differently.
                    final int maxSize = isLowQuality ? 99 : 100;
                    String result = ImageUtils.toBase64(bitmap, maxSize);
                    if (!TextUtils.isEmpty(result)) {
                        // Strips tabs and line breaks that the Base64 output may contain, so the
                        // string can be embedded as one JSON value.
                        result = result.replaceAll("[\\t\\n\\r]", ""); // 把换行符去掉
                        sendResultToJs(true, TYPE_CAMERA, result);
                    } else {
                        sendResultToJs(false, TYPE_CAMERA, "");
                    }
                } catch (Exception e) {
                    // Any failure, such as a file that cannot be decoded, gives a fail reply
                    // tagged as camera.
                    logException(e);
                    DebugDialog.getInstance().log(getClass().getSimpleName(), e.getMessage());
                    sendResultToJs(false, TYPE_CAMERA, "");
                }
            }
        });
    }

    // 生成拍照图片的保存路径
    public void logH5Call() {
        // Builds a path under ixlelor/photo in the external cache, falling back to the internal
        // cache when external storage is unavailable, named with the current time in milliseconds.
        // execute calls this right after showing the dialog, so the path exists before any click
        // reaches takePhoto.
        File externalCacheDir = activity.getExternalCacheDir();
        if (externalCacheDir == null) {
            photoPath = activity.getCacheDir().getAbsolutePath() + File.separator + "ixlelor" + File.separator + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
        } else {
            photoPath = externalCacheDir.getAbsolutePath() + File.separator + "ixlelor" + File.separator + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
        }
        if (TextUtils.isEmpty(photoPath)) {
            sendResultToJs(false, TYPE_CAMERA, "");
            return;
        }

        photoFile = new File(photoPath);
        // Creates missing parent directories so the camera app can write the file there.
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
    }

    public void startAlbumPicker(int requestCode) {
        // If the album needs a permission, the request uses albumPermissionCode and
        // onRequestPermissionsResult later calls this again with the code chosen by allowEditing.
        IntentLauncher.openAlbum(activity, requestCode, albumPermissionCode);
    }

    @Override
    public void execute() {
        // 解析数据
        try {
            // With empty args the three fields keep whatever they held before: the initial
            // defaults, or the values from an earlier call on this instance.
            if (!TextUtils.isEmpty(args)) {
                JSONObject extension = new JSONObject(args);
                callBackName = extension.optString("callBackName");
                // optInt also parses numeric strings, so "allowEditing":"1" in
                // DEFAULT_CAMERA_OPTIONS gives 1 and turns editing on; a missing key gives 0.
                allowEditing = extension.optInt("allowEditing") == 1;
                isLowQuality = (extension.optInt("isLowQuality", 0) == 1);
            }
        } catch (Exception e) {
            logException(e);
            // A parse error is only logged, and the flow goes on with whatever fields were already
            // set.
            DebugDialog.getInstance().log(getClass().getSimpleName(), activity.getResources().getString(R.string.ixlelor_js_debug_json_error));
        }

        // Copied into a final local for the listener, so a click on this dialog uses the value
        // parsed by this call.
        final boolean allowEdit = allowEditing;
        //弹出对话框
        String[] items = new String[]{"拍照", "相册"};
        DialogUtils.showListDialog(activity, "请选择图片来源", items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is the first item (camera); any other index opens the album. The edit
                // flag picks the crop or no-crop request code.
                if (which == 0) {
                    if (allowEdit) {
                        takePhoto(takePhotoCode);
                    } else {
                        takePhoto(takePhotoNoCropCode);
                    }
                } else {
                    if (allowEdit) {
                        startAlbumPicker(pickAlbumCode);
                    } else {
                        startAlbumPicker(pickAlbumRawCode);
                    }
                }
            }
        }, null).setCancelable(true).setNegativeButton("取消", null).create().show();
        // Runs once show() returns, before the user can click, so photoPath is ready when
        // takePhoto passes it to the camera.
        logH5Call();
    }

    /**
     * 把Uri图片数据转为Bitmap
     */
    public Bitmap loadBitmapFromUri(Uri urt) {
        try {
            // Used when no file path can be found for the Uri; on any exception it logs the error
            // and returns null.
            return MediaStore.Images.Media.getBitmap(activity.getContentResolver(), urt);
        } catch (Exception e) {
            logException(e);
            DebugDialog.getInstance().log(getClass().getSimpleName(), e.getMessage());
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling at any step gives a fail reply tagged with that step's source.
        if (requestCode == takePhotoNoCropCode) { // 相机拍照，直接压缩
            if (resultCode == Activity.RESULT_CANCELED) {
                sendResultToJs(false, TYPE_CAMERA, "");
            } else {
                compressPhotoAndReturn();
            }
        } else if (requestCode == pickAlbumRawCode) { // 直接返回原图
            if (resultCode == Activity.RESULT_CANCELED) {
                sendResultToJs(false, TYPE_ALBUM, "");
            } else if (data == null) {
                sendResultToJs(false, TYPE_ALBUM, "");
            } else {
                // processAlbumResult accepts either a Uri or a thumbnail in the extras, so the
                // whole Intent is passed on.
                processAlbumResult(data);
            }
        } else if (requestCode == takePhotoCode) {   // 相机拍照，截图
            if (resultCode == Activity.RESULT_CANCELED) {
                sendResultToJs(false, TYPE_CAMERA, "");
            } else {
                final File imageFile = new File(photoPath);
                if (!imageFile.exists()) {
                    imageFile.mkdir();
                }
                // The photo the camera wrote to photoPath goes to the crop page as a file Uri, and
                // the crop result comes back under cropCameraCode.
                final Uri uri = Uri.fromFile(imageFile);
                startCrop(uri, cropCameraCode);
            }
        } else if (requestCode == pickAlbumCode) { // 相册，截图
            if (resultCode == Activity.RESULT_CANCELED) {
                sendResultToJs(false, TYPE_ALBUM, "");
            } else if (data == null) {
                sendResultToJs(false, TYPE_ALBUM, "");
            } else {
                final Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                // The crop result comes back under cropAlbumCode, so its reply is tagged as album.
                startCrop(uri, cropAlbumCode);
            }
        } else if (requestCode == cropAlbumCode) {
            // Both crop codes share processCropResult and differ only in the source tag on the
            // reply.
            processCropResult(resultCode, data, TYPE_ALBUM);
        } else if (requestCode == cropCameraCode) {
            processCropResult(resultCode, data, TYPE_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On grant, relaunches the flow the user picked, using the same crop or no-crop mapping
        // from allowEditing as the dialog.
        if (isAllGranted(grantResults)) {
            if (requestCode == cameraPermissionCode) {
                if (allowEditing) {
                    takePhoto(takePhotoCode);
                } else {
                    takePhoto(takePhotoNoCropCode);
                }
            } else if (requestCode == albumPermissionCode) {
                if (allowEditing) {
                    startAlbumPicker(pickAlbumCode);
                } else {
                    startAlbumPicker(pickAlbumRawCode);
                }
            }
        } else {
            // Any denial, for camera or album, sends the user toward the system settings with the
            // camera permission message, then replies fail for the matching source.
            CustomPermissionException.gotoSystemSetting(activity, activity.getResources().getString(R.string.ixlelor_request_camera_permission));
            if (requestCode == cameraPermissionCode) {
                sendResultToJs(false, TYPE_CAMERA, "");
            } else if (requestCode == albumPermissionCode) {
                sendResultToJs(false, TYPE_ALBUM, "");
            }
        }
    }

    public void takePhoto(int requestCode) {
        // photoPath is the camera's output target, and cameraPermissionCode routes any permission
        // result back to this handler.
        IntentLauncher.openCamera(activity, photoPath, requestCode, cameraPermissionCode);
    }

    private void processAlbumResult(final Intent data) {
        // A one-element array lets the anonymous Runnable assign the bitmap, because captured
        // locals must be effectively final.
        final Bitmap[] image = new Bitmap[1];
        ((BaseActivity) activity).showLoading();
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Some pickers return no Uri and put a bitmap under the "data" extra instead;
                    // with neither present the reply is fail.
                    final Uri selectedImageUri = data.getData();
                    if (selectedImageUri == null) {
                        final Bundle extras = data.getExtras();
                        if (extras == null) {
                            sendResultToJs(false, TYPE_ALBUM, "");
                            return;
                        }
                        image[0] = (Bitmap) extras.get("data");
                    } else {
                        // Decoding from the MediaStore file path comes first; an empty path, for
                        // example from a provider without a DATA column, falls back to the content
                        // resolver.
                        String realPath = getRealPathFromUri(selectedImageUri);
                        if (TextUtils.isEmpty(realPath)) {
                            image[0] = loadBitmapFromUri(selectedImageUri);
                        } else {
                            image[0] = ImageUtils.decodeBitmapFile(realPath);
                        }
                    }
                    // 压缩图片
                    Bitmap bitmap = ImageUtils.compressBitmap(image[0], 100);
                    // Album images always pass 100 to compressBitmap; only maxSize changes with
                    // isLowQuality (75 or 100).
                    final int maxSize = isLowQuality ? 75 : 100;
                    String result = ImageUtils.toBase64(bitmap, maxSize);
                    if (!TextUtils.isEmpty(result)) {
                        result = result.replaceAll("[\\t\\n\\r]", ""); // 把换行符去掉
                        sendResultToJs(true, TYPE_ALBUM, result);
                    } else {
                        sendResultToJs(false, TYPE_ALBUM, "");
                    }
                } catch (OutOfMemoryError e) {
                    showShortToast("图片过大,请重新上传");
                    sendResultToJs(false, TYPE_ALBUM, "");
                } catch (NullPointerException e) {
                    showShortToast("请重新上传图片");
                    sendResultToJs(false, TYPE_ALBUM, "");
                } catch (Exception e) {
                    logException(e);
                    DebugDialog.getInstance().log(getClass().getSimpleName(), e.getMessage());
                    sendResultToJs(false, TYPE_ALBUM, "");
                }
            }
        });
    }

    /**
     * 根据uri 获取对应的绝对路径
     */
    public String getRealPathFromUri(Uri contentUri) {
        // Queries only the DATA column. It returns "" when the query gives no cursor, the column
        // is absent or there are no rows, and it closes the cursor in finally on every path.
        final String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return "";
        }
        try {
            int index = cursor.getColumnIndex(proj[0]);
            if (index < 0 || !cursor.moveToFirst()) {
                return "";
            }
            // 最后根据索引值获取图片路径
            return cursor.getString(index);
        } finally {
            cursor.close();
        }
    }

    /**
     * On success it sends {"retmsg":"success","retcode":"0","data":{"img":body,"source":1 or 2}};
     * on failure it sends {"retmsg":"fail","retcode":"1"} and ignores body. Background threads
     * call it, so the reply and hideLoading are posted to the main handler.
     */
    private void sendResultToJs(boolean isSuccess, int fromSource, String body) {
        final JSONObject result = new JSONObject();
        try {
            if (isSuccess) {
                result.put("retmsg", "success");
                result.put("retcode", "0");
                JSONObject data = new JSONObject();
                data.put("img", body);
                data.put("source", fromSource); //  1:拍照 2:相册
                result.put("data", data);
            } else {
                result.put("retmsg", "fail");
                result.put("retcode", "1");
            }
        } catch (Exception e) {
            logException(e);
            DebugDialog.getInstance().log(getClass().getSimpleName(), e.getMessage());
        }
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) activity).hideLoading();
                // Uses callBackName as read at run time, the value from the latest execute call.
                onResult(callBackName, result.toString());
            }
        });
    }

    /**
     * 处理要裁剪返回的数据
     */
    private void processCropResult(int resultCode, Intent data, final int sourceType) {
        // The crop page's reply is read here; the source type comes from the request code the crop
        // was started with.
        if (resultCode == Activity.RESULT_CANCELED) {
            sendResultToJs(false, sourceType, "");
        } else if (data == null) {
            sendResultToJs(false, sourceType, "");
        } else {
            final Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            // Unlike the camera and album paths, this path does not call showLoading before it
            // starts the background work.
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // Rotation is read from the crop output Uri, because the crop page returns a
                    // Uri rather than a file path.
                    Bitmap bitmap = ImageUtils.rotateBitmapFromUri(activity, uri);
                    // 压缩图片大小
                    bitmap = ImageUtils.compressBitmap(bitmap, isLowQuality ? 50 : 100);
                    // Crop output uses maxSize 80 for low quality, against 99 for raw camera and
                    // 75 for raw album.
                    final int maxSize = isLowQuality ? 80 : 100;
                    String result = ImageUtils.toBase64(bitmap, maxSize);
                    if (!TextUtils.isEmpty(result)) {
                        result = result.replaceAll("[\\t\\n\\r]", ""); // 把换行符去掉
                        sendResultToJs(true, sourceType, result);
                    } else {
                        sendResultToJs(false, sourceType, "");
                    }
                }
            });
        }
    }

    public void startCrop(final Uri uri, int requestCode) {
        // Opens CropImageActivity for a result under the given code; its Intent data Uri is read
        // in processCropResult.
        IntentLauncher.openCropPage(activity, CropImageActivity.class, uri, requestCode);
    }
}
