/*
 * Static helpers to read EXIF or MediaStore rotation, rotate bitmaps upright, run them through
 * JPEG compression and encode them as Base64. The decode helpers chain these, so a null bitmap
 * from any step is passed along as null.
 */
package com.ixlelor.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.ixlelor.cropview.crop.BitmapSaver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 图片的方向修正、压缩与Base64编码
 */
public class ImageUtils {

    public static int readRotation(String path) {
        // A null path means no rotation.
        return path == null ? 0 : BitmapSaver.getExifRotation(new File(path));
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // Multiples of 360, including 0 and -360, return the same bitmap instance.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Creates a new filtered bitmap; 90 degrees turns 400x300 into 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    //按JPEG质量压缩后重新解码
    public static Bitmap compressBitmap(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The quality value runs from 0 to 100, as Bitmap.compress expects.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // If the JPEG bytes do not decode, the original bitmap is returned.
        return decoded == null ? bitmap : decoded;
    }

    public static String toBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Base64.DEFAULT inserts line breaks into the output.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap decodeBitmapFile(String path) {
        // A failed decode yields null, which rotateBitmap passes through.
        return rotateBitmap(readRotation(path), BitmapFactory.decodeFile(path));
    }

    public static Bitmap rotateBitmapFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return decodeBitmapFile(uri.getPath());
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return rotateBitmap(readUriRotation(context, uri), BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            // Any open or decode failure returns null.
            return null;
        } finally {
            BitmapSaver.closeQuietly(in);
        }
    }

    private static int readUriRotation(Context context, Uri uri) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            // An empty cursor, a null cursor or a failed query all mean 0 degrees.
            return c != null && c.moveToFirst() ? c.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            BitmapSaver.closeQuietly(c);
        }
    }
}
