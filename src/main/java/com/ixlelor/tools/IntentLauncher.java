/*
 * Starts the camera, the image picker and a crop activity for a result. Camera and album first
 * check permissions; if any are missing, they request them under permissionCode and return without
 * launching. The caller must then call again from onRequestPermissionsResult. Results arrive in
 * onActivityResult under requestCode.
 */
package com.ixlelor.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 打开相机、相册与裁剪页；缺权限时先申请（permissionCode 回到 onRequestPermissionsResult）
 */
public class IntentLauncher {

    public static Uri getOutputUri(Activity activity, Intent intent, File file) {
        try {
            // The authority is the app package plus ".ixlelor.fileprovider", so the manifest must
            // declare a FileProvider with that authority and a path that covers the file.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".ixlelor.fileprovider", file);
            // The read/write grant lets the receiving camera app write into the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            return uri;
        } catch (Exception e) {
            // 未声明 FileProvider 时直接用文件地址
            return Uri.fromFile(file);
        }
    }

    public static void openCamera(Activity activity, String photoPath, int requestCode, int permissionCode) {
        if (!PermissionUtils.hasCameraAndStoragePermissions(activity)) {
            PermissionUtils.requestCameraPermissions(activity, permissionCode);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to photoPath, so the result Intent does not need to
        // carry the picture.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputUri(activity, intent, new File(photoPath)));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startCamera(Activity activity, String capturePath, int requestCode, int permissionCode) {
        // Alias of openCamera with the same permission handling.
        openCamera(activity, capturePath, requestCode, permissionCode);
    }

    public static void openAlbum(Activity activity, int requestCode, int permissionCode) {
        if (!PermissionUtils.hasStoragePermissions(activity)) {
            PermissionUtils.requestStoragePermissions(activity, permissionCode);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startAlbum(Activity activity, int requestCode, int permissionCode) {
        openAlbum(activity, requestCode, permissionCode);
    }

    public static void openCropPage(Activity activity, Class<? extends Activity> cropPage, Uri source, int requestCode) {
        Intent intent = new Intent(activity, cropPage);
        // The crop activity receives the source image under the EXTRA_OUTPUT key.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, source);
        activity.startActivityForResult(intent, requestCode);
    }
}
