package com.ixlelor.web.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.ixlelor.tools.DialogUtils;
import com.ixlelor.tools.IntentLauncher;
import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 处理webview 文件/相机功能入口
 */
public class FileChooserEvent extends WebViewJsHandler {

    /**
     * captureMode records which action is pending. onActivityResult and onRequestPermissionsResult
     * use it to decide what to do next. 0 means no action yet.
     */
    private final static int MODE_CAMERA = 0x1;
    private final static int MODE_ALBUM = 0x2;
    private final static int MODE_FILE = 0x3;
    private final static int MODE_PICK_VIDEO = 0x4;
    private final static int MODE_RECORD_VIDEO = 0x5;

    private final static ArrayList<String> VIDEO_MIME_TYPES = new ArrayList<>(
            Arrays.asList("video/*", "video/mp4", " video/3gpp", "video/mpeg"));
    private final static ArrayList<String> IMAGE_MIME_TYPES = new ArrayList<>(
            Arrays.asList("image/*", "image/jpeg", "image/png", "image/gif"));

    private int captureMode = 0;
    //用于图片拍摄的临时路径
    private String capturePath;
    //是否以Uri数组的形式回调（5.0及以上）
    private boolean useUriArray = false;
    //webview文件选择的回调
    private ValueCallback filePathCallback;
    //控制能不能选择视频
    private boolean acceptsVideo = false;

    private String[] acceptTypes;

    public FileChooserEvent(JsContext context, int act) {
        super(context, act);
    }

    /**
     * The first accept type found in either list decides the result. An image type stops the
     * search with acceptsVideo still false. The chooser dialog is shown in every case.
     */
    private void logH5Call() {
        if (acceptTypes != null && acceptTypes.length > 0) {
            for (String tmp : acceptTypes) {
                if (IMAGE_MIME_TYPES.contains(tmp)) {
                    break;
                } else if (VIDEO_MIME_TYPES.contains(tmp)) {
                    acceptsVideo = true;
                    break;
                }
            }
            showChooserDialog();
        } else {
            showChooserDialog();
        }
    }

    /**
     * 用于存放可能的拍摄文件路径
     *
     * @return 路径
     */
    private String getCapturePath() {
        // The path is made once per instance from the current time in milliseconds. The camera,
        // video (with ".mp4" added) and the result fallback all use this same path.
        if (capturePath == null) {
            File parent = getContext().getExternalCacheDir();
            capturePath = (parent == null ? getContext().getCacheDir() : parent).getAbsolutePath() + File.separator + System.currentTimeMillis();
        }
        return capturePath;
    }

    /**
     * 询问拍照还是选择图片
     */
    private void showChooserDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String[] items = {"相册", "相机"};
        DialogUtils.showItemsDialog(activity, null, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                switch (position) {
                    case 0:
                        // Item 0 ("相册") picks from the album or video gallery, and item 1 ("相机")
                        // captures. Which one is used depends on acceptsVideo.
                        if (FileChooserEvent.this.isAcceptsVideo(FileChooserEvent.this)) {
                            FileChooserEvent.this.invokePickVideo(FileChooserEvent.this);
                        } else {
                            FileChooserEvent.this.invokePickImage(FileChooserEvent.this);
                        }
                        break;
                    case 1:
                        if (FileChooserEvent.this.isAcceptsVideo(FileChooserEvent.this)) {
                            FileChooserEvent.this.invokeRecordVideo(FileChooserEvent.this);
                        } else {
                            FileChooserEvent.this.invokeTakePhoto(FileChooserEvent.this);
                        }
                        break;
                }
                dialog.dismiss();
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog delivers null so the page's file input is released.
                // Without it, the webview would keep waiting for a result.
                FileChooserEvent.this.deliverUriTo(FileChooserEvent.this, null);
            }
        }).show();
    }

    private void openCamera() {
        captureMode = MODE_CAMERA;
        // capturePath is passed straight in, so openFileChooser must already have created it
        // through getCapturePath().
        IntentLauncher.startCamera(activity, capturePath, register(), register());
    }

    private void openAlbum() {
        // captureMode is set before the permission request. That way a grant in
        // onRequestPermissionsResult re-enters this same method.
        captureMode = MODE_ALBUM;
        if (PermissionUtils.hasStoragePermissions(activity)) {//有权限，直接使用
            captureMode = MODE_ALBUM;
            IntentLauncher.startAlbum(activity, register(), register());
        } else {
            PermissionUtils.requestStoragePermissions(activity, register());
        }
    }

    private void pickVideo() {
        captureMode = MODE_PICK_VIDEO;
        if (PermissionUtils.hasStoragePermissions(activity)) {//有权限，直接使用
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                activity.startActivityForResult(intent, register());
            } catch (Throwable e) {
                showToast("选择视频，跳转失败");
            }
        } else {
            PermissionUtils.requestStoragePermissions(activity, register());
        }
    }

    private void recordVideo() {
        captureMode = MODE_RECORD_VIDEO;
        showToast("拍摄视频文件较大，请在wifi环境下使用~");
        if (PermissionUtils.hasCameraAndStoragePermissions(activity)) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                File videoFile = new File(capturePath + ".mp4");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, IntentLauncher.getOutputUri(activity, intent, videoFile));
                // Quality 1 is the highest in MediaStore. The limit is 30 seconds.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                activity.startActivityForResult(intent, register());
            } catch (Throwable e) {
                showToast("拍摄视频，跳转失败");
            }
        } else {
            // This asks for the camera and storage permissions, the set the check above needs.
            PermissionUtils.requestCameraPermissions(activity, register());
        }
    }


    /**
     * Nothing happens if the webview gives no callback. The parent folder of the capture path is
     * created first so the camera can write there.
     */
    public void openFileChooser(ValueCallback uploadFile, String acceptType, WebChromeClient.FileChooserParams fileSelectorParams) {
        if (uploadFile == null) {
            return;
        }
        File parent = new File(getCapturePath());
        if (!parent.getParentFile().exists()) {
            parent.getParentFile().mkdirs();
        }
        DebugDialog.getInstance().addLog("选择照片或者视频", "当前为webview input 选择功能");
        filePathCallback = uploadFile;
        //设置支持类型
        setAcceptTypes(acceptType, fileSelectorParams);
        logH5Call();
    }

    /**
     * 设置webview传入的文件类型
     *
     * @param acceptType
     * @param fileSelectorParams
     */
    private void setAcceptTypes(String acceptType, WebChromeClient.FileChooserParams fileSelectorParams) {
        // A single acceptType string is the older file chooser entry point and gets a plain Uri.
        // Otherwise, on Lollipop and later, the callback expects a Uri[].
        if (!TextUtils.isEmpty(acceptType)) {
            acceptTypes = new String[]{acceptType};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            useUriArray = true;
            if (fileSelectorParams != null) {
                // 取得文件选项的可选值
                acceptTypes = fileSelectorParams.getAcceptTypes();
            }
        }
    }

    /**
     * The callback receives at most one value and is then cleared. Later calls do nothing because
     * filePathCallback is null.
     */
    private void deliverResult(Uri uri) {
        if (filePathCallback == null) {
            return;
        }
        if (uri == null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
            return;
        }
        try {
            if (useUriArray) {
                filePathCallback.onReceiveValue(new Uri[]{uri});
            } else {
                filePathCallback.onReceiveValue(uri);
            }
            DebugDialog.getInstance().addLog("web input content", "" + uri);
        } catch (Exception e) {
            filePathCallback.onReceiveValue(null);
            logException(e);
        }
        filePathCallback = null;
    }

    private void deliverResults(Uri[] uris) {
        try {
            filePathCallback.onReceiveValue(uris);
        } catch (Exception e) {
            filePathCallback.onReceiveValue(null);
            logException(e);
        }
        filePathCallback = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // If there is no data Uri, the capture path is used instead. That makes a camera shot
        // readable even when the intent carries no data. Recorded video falls back to the ".mp4"
        // capture path, and album and video picks use only the data Uri.
        Uri data = (intent != null && resultCode == Activity.RESULT_OK) ? intent.getData() : null;
        Uri uri = data;
        //没得到图片
        if (uri == null) {
            uri = Uri.fromFile(new File(getCapturePath()));
        }
        switch (captureMode) {
            case MODE_CAMERA: {
                // Camera and recorded video check resultCode. The pickers deliver only the data
                // Uri, which is null after a cancel.
                if (resultCode == Activity.RESULT_OK) {
                    deliverResult(uri);
                } else {
                    deliverResult(null);
                }
                break;
            }
            case MODE_ALBUM: {
                deliverResult(data);
                break;
            }
            case MODE_PICK_VIDEO:
                deliverResult(data);
                break;
            case MODE_RECORD_VIDEO:
                deliverResult(resultCode != Activity.RESULT_OK ? null
                        : data != null ? data : Uri.fromFile(new File(getCapturePath() + ".mp4")));
                break;
        }
    }

    @Override
    public void execute() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied permission ends the chooser with null, so the webview can open it again.
        if (!isAllGranted(grantResults)) {
            deliverResult(null);
            return;
        }
        switch (captureMode) {
            case MODE_CAMERA:
                openCamera();
                break;
            case MODE_ALBUM:
                openAlbum();
                break;
            case MODE_PICK_VIDEO:
                pickVideo();
                break;
            case MODE_RECORD_VIDEO:
                recordVideo();
                break;
        }
    }


    public static void deliverUriTo(FileChooserEvent fileChooserEvent, Uri uri) {
        fileChooserEvent.deliverResult(uri);
    }

    public static void invokePickVideo(FileChooserEvent FileChooserEvent) {
        FileChooserEvent.pickVideo();
    }

    public static void invokePickImage(FileChooserEvent FileChooserEvent) {
        FileChooserEvent.openAlbum();
    }

    public static void invokeRecordVideo(FileChooserEvent FileChooserEvent) {
        FileChooserEvent.recordVideo();
    }

    public static void invokeTakePhoto(FileChooserEvent FileChooserEvent) {
        FileChooserEvent.openCamera();
    }

    public static boolean isAcceptsVideo(FileChooserEvent FileChooserEvent) {
        return FileChooserEvent.acceptsVideo;
    }
}
