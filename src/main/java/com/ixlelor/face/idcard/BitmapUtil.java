/*
 * Turns a bitmap into JPEG bytes at the given quality; a null or recycled bitmap cannot be
 * compressed, so it yields null instead of bytes.
 */
package com.ixlelor.face.idcard;

import android.graphics.Bitmap;

import com.zaltavel.component.antifraud.device.IoUtils;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    public static byte[] compressToJpeg(Bitmap raw, int quality) {
        if (raw == null || raw.isRecycled()) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        raw.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray on the next
        // line still returns everything compress wrote.
        IoUtils.closeQuietly(baos);
        return baos.toByteArray();
    }
}
