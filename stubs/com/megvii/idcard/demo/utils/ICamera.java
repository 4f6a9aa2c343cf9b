package com.megvii.idcard.demo.utils;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.widget.RelativeLayout;

/** Stand-in for the ID-card demo's ICamera (megvii demo helper; not served): the back camera through android.hardware.Camera. */
public class ICamera {
    public Camera mCamera;
    public int cameraWidth = 1280;
    public int cameraHeight = 720;
    private final boolean vertical;

    public ICamera(boolean vertical) {
        this.vertical = vertical;
    }

    public Camera openCamera(Activity activity) {
        try {
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            if (size != null) {
                cameraWidth = size.width;
                cameraHeight = size.height;
            }
            mCamera.setDisplayOrientation(getCameraAngle(activity));
            return mCamera;
        } catch (Exception e) {
            mCamera = null;
            return null;
        }
    }

    public RelativeLayout.LayoutParams getLayoutParam(Activity activity) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        if (vertical) {
            return new RelativeLayout.LayoutParams(screenWidth, screenWidth * cameraWidth / cameraHeight);
        }
        return new RelativeLayout.LayoutParams(screenHeight * cameraWidth / cameraHeight, screenHeight);
    }

    public void startPreview(SurfaceTexture surface) {
        try {
            mCamera.setPreviewTexture(surface);
            mCamera.startPreview();
        } catch (Exception ignored) {
        }
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (mCamera != null) {
            mCamera.setPreviewCallback(callback);
        }
    }

    public void autoFocus() {
        try {
            if (mCamera != null) {
                mCamera.autoFocus(null);
            }
        } catch (Exception ignored) {
        }
    }

    public void closeCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public int getCameraAngle(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
        return (info.orientation - degrees + 360) % 360;
    }
}
