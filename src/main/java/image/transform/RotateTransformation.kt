/*
 * Glide bitmap transformation that rotates each image by a fixed angle and keys its disk cache
 * entries by that angle.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RotateTransformation(private val degrees: Float) : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The rotation is about the origin, and createBitmap shifts the result back into bounds.
        // At 90 degrees, a 200x100 bitmap becomes 100x200. The pool and the requested output size
        // are not used.
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(
            toTransform,
            0,
            0,
            toTransform.width,
            toTransform.height,
            matrix,
            true
        )
    }

    /**
     * The digest is updated with the class name and degrees, so results with different degrees get distinct cache keys.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("image.transform.RotateTransformation$degrees".toByteArray(Charsets.UTF_8))
    }
}
