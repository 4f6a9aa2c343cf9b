/*
 * Pairs a bitmap with a rotation in degrees. It reports the width, height and drawing matrix the
 * bitmap has once rotated, so callers can lay it out as it will appear.
 */
package com.ixlelor.cropview.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 *  Bitmap 的包装类
 */
public class CropBitmap {

    private Bitmap bitmap;
    private int rotation;

    public CropBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // Java's % keeps the sign: 450 becomes 90 and -90 stays -90.
        this.rotation = rotation % 360;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getRotation() {
        return rotation;
    }

    public Matrix getMatrix() {
        Matrix matrix = new Matrix();
        if(bitmap != null && rotation != 0) {
            // The bitmap's centre is moved to the origin, rotated there, then moved to the centre
            // of the rotated bounds, so it fills getViewWidth x getViewHeight. With no bitmap or
            // zero rotation, the identity matrix is returned.
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getViewWidth() / 2, getViewHeight() / 2);
        }
        return matrix;
    }

    public boolean isOrthogonalRotation() {
        // This is true for odd multiples of 90 such as 90, 270 or -90. It is false for 0, 180, and
        // angles under 90 such as 45.
        return (rotation / 90) % 2 != 0;
    }

    public int getViewWidth() {
        // At 90 or 270 degrees the visible width is the bitmap height; getViewHeight swaps the
        // same way.
        return bitmap == null ? 0 : (isOrthogonalRotation() ? bitmap.getHeight() : bitmap.getWidth());
    }

    public int getViewHeight() {
        return bitmap == null ? 0 : (isOrthogonalRotation() ? bitmap.getWidth() : bitmap.getHeight());
    }

    public void recycle() {
        if(bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
