/*
 * Helpers for the face flow: an uploader that writes the face data to a cache file and sends it to
 * the server, two failure dialogs and a mapping from result codes to user text. uploadFaceVideo
 * only registers the uploader with FaceRecognizeManager; the upload itself runs each time that
 * manager calls uploadFile. The dialogs do nothing for an activity that is finishing or destroyed.
 */
package com.ixlelor.face.live;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.ixlelor.base.Logger;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.face.live.callback.FileUploader;
import com.ixlelor.face.live.callback.UploadCallback;
import com.ixlelor.net.upload.UploadListener;
import com.ixlelor.net.upload.UploadRequest;
import com.ixlelor.tools.ThreadUtils;
import com.ixlelor.view.CommonDialog.PermissionDialog;

import java.io.File;
import java.io.FileOutputStream;

public class LiveFaceHelper {
    private static final String LOG_TAG = "FaceHelper";

    /**
     * 设置刷脸数据文件上传程序
     */
    public static void uploadFaceVideo() {
        // Replaces whatever uploader was set before; each uploadFile call runs its file work on a
        // ThreadUtils task.
        FaceRecognizeManager.setFileUploader(new FileUploader() {
            @Override
            public void uploadFile(final String faceData, final UploadCallback callback) {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        FileOutputStream out = null;
                        try {
                            Context context = FqlPaySDK.getAppContext();
                            // Falls back to the internal cache when external storage gives no
                            // cache dir, so a file can still be written.
                            File cache = context.getExternalCacheDir();
                            if (cache == null) {
                                cache = context.getCacheDir();
                            }
                            String filePath = cache.getAbsolutePath() + File.separator + "creditpay" + File.separator + "facedata" + File.separator;
                            File videoFile = new File(filePath);
                            // The path names a folder, so isFile is false and mkdirs runs every
                            // time; it does nothing when the folders already exist.
                            if (!videoFile.isFile() || !videoFile.exists()) { //如果文件夹不存在
                                videoFile.mkdirs(); //创建文件夹
                            }

                            // A millisecond timestamp keeps names apart between uploads; on a
                            // clash, the file is deleted and recreated before writing.
                            String fileName = "face" + System.currentTimeMillis();

                            videoFile = new File(filePath, fileName);
                            if (videoFile.isFile() && videoFile.exists()) { //如果文件存在
                                videoFile.delete();
                                videoFile.createNewFile();
                            }
                            out = new FileOutputStream(videoFile);
                            // getBytes uses the platform default charset to turn the face data
                            // string into file content.
                            out.write(faceData.getBytes());
                            out.close();
                            Logger.info(LOG_TAG, "本地存储文件大小为：" + videoFile.length());

                            final File finalFile = videoFile;
                            // The file is sent under category "tmpHumanVideo" with suffix ".txt";
                            // success or failure arrives later through the listener below.
                            new UploadRequest()
                                    .setFile(videoFile)
                                    .setCategory("tmpHumanVideo")
                                    .setSuffix(".txt")
                                    .setListener(new UploadListener() {
                                        @Override
                                        public void onSuccess(String url) {
                                            Logger.info(LOG_TAG, "上传到服务器文件路径为：" + url);

                                            if (callback != null) {
                                                callback.onUploadSuccess(url);
                                            }

                                            // The local copy is deleted only after a successful
                                            // upload; on the error path the file stays in the
                                            // cache folder.
                                            try {
                                                if (finalFile.exists()) {
                                                    finalFile.delete();
                                                }
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            if (callback != null) {
                                                // Upload failures report code 1003 with the
                                                // exception message, unlike the thrown-exception
                                                // path below, which reports FaceSdkCodes.EXCEPTION.
                                                callback.onUploadError(1003, e.getMessage());
                                            }
                                        }
                                    }).start();
                        } catch (Throwable e) {
                            // Any exception while making the folder, writing or starting the
                            // upload ends up here, so the callback still hears about the failure.
                            if (callback != null) {
                                callback.onUploadError(LiveConstants.FaceSdkCodes.EXCEPTION, e.getMessage());
                            }
                        } finally {
                            // Closes the stream when an exception skipped the close in the try
                            // block; closing an already closed FileOutputStream has no effect.
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    public static void showRetryDialog(Activity activity, String message, DialogInterface.OnClickListener onRetry) {
        // Returns without a dialog when the activity is null, finishing or destroyed, since a
        // dialog needs a live window to attach to.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        PermissionDialog dialog = new PermissionDialog(activity);
        dialog.setTitle("刷脸失败");
        dialog.setMessage(message);

        dialog.setPositiveButton("重试", onRetry);
        dialog.setNegativeButton("取消", null);
        dialog.create().show();
    }

    public static void showFailDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        PermissionDialog dialog = new PermissionDialog(activity);
        dialog.setTitle("刷脸失败");
        dialog.setMessage(message);

        dialog.setPositiveButton("我知道了", null);
        dialog.create().show();
    }

    public static String getErrorMessage(int code, String errorMessage) {
        // Placing default first does not change matching: INVALID_ARGUMENT, SYSTEM_ERROR and
        // SYSTEM_ERROR_EXIT return the exit-app text; PERMISSION_DENIED returns the permission
        // text; SUCCESS and UNKNOWN_ERROR break to the generic retry-later text; any other code
        // returns errorMessage unchanged.
        switch (code) {
             default:
                 return errorMessage;
            case LiveConstants.FaceSdkCodes.SUCCESS:
                break;
            case LiveConstants.FaceSdkCodes.INVALID_ARGUMENT:
            case LiveConstants.FaceSdkCodes.SYSTEM_ERROR:
            case LiveConstants.FaceSdkCodes.SYSTEM_ERROR_EXIT:
                return "系统异常，请退出APP重试";
            case LiveConstants.FaceSdkCodes.PERMISSION_DENIED:

                return "请允许APP获取相机和存储权限";
            case LiveResultCodes.LiveErrorCodes.UNKNOWN_ERROR:
                break;
        }
        return "系统异常，请稍后重试";
    }
}
