/*
 * Image view for cropping: the image moves and scales under touch gestures, and the part inside a
 * centred square frame is the result. Drawing combines two matrices: the one supplied by the
 * CropBitmap, applied first, and a gesture transform, applied after it. The transform is reset so
 * the image covers the frame whenever a new bitmap arrives or the view size changes. getOutput
 * then redraws the same two matrices into a bitmap the size of the frame.
 */
package com.ixlelor.cropview.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ixlelor.cropview.gesture.GestureDetector;
import com.ixlelor.cropview.gesture.GestureDetectorFactory;
import com.ixlelor.cropview.gesture.TransformListener;

import java.io.InputStream;

/**
 * 裁剪视图：图片可拖动、缩放，居中的正方形框内的部分为裁剪结果
 */
public class CropView extends ImageView implements TransformListener {
    /**
     * The frame side is 80% of the view's shorter side once the view is laid out.
     */
    private static final float FRAME_RATIO = 0.8f;
    private final Matrix transform = new Matrix();
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private CropBitmap cropBitmap;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The detector calls back onDrag and onScale on this view.
        detector = GestureDetectorFactory.create(context, this);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
        // MATRIX scale type makes setImageMatrix decide placement.
        setScaleType(ScaleType.MATRIX);
    }

    public Loader load(Uri source) {
        return new Loader(source);
    }

    public void setImageRotateBitmap(CropBitmap bitmap) {
        cropBitmap = bitmap;
        setImageBitmap(bitmap.getBitmap());
        // A new bitmap discards previous gestures and is re-fitted to the frame.
        resetTransform();
    }

    //裁剪框：视图中央的正方形；视图未布局时取图片本身大小
    private RectF getFrame() {
        // Before layout the bitmap's view size stands in for the view size, and the ratio is 1.
        float w = getWidth() > 0 ? getWidth() : (cropBitmap == null ? 0 : cropBitmap.getViewWidth());
        float h = getHeight() > 0 ? getHeight() : (cropBitmap == null ? 0 : cropBitmap.getViewHeight());
        float side = Math.min(w, h) * (getWidth() > 0 ? FRAME_RATIO : 1f);
        // For a 1000x1500 view the side is 800 and the frame spans (100, 350) to (900, 1150).
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        return frame;
    }

    //图片铺满裁剪框并居中
    private void resetTransform() {
        transform.reset();
        if (cropBitmap == null || cropBitmap.getViewWidth() == 0) {
            return;
        }
        RectF f = getFrame();
        // Takes the larger ratio so the image covers the frame; a 400x200 image in an 800x800
        // frame scales by 4 to 1600x800.
        float scale = Math.max(f.width() / cropBitmap.getViewWidth(), f.height() / cropBitmap.getViewHeight());
        transform.postScale(scale, scale);
        // Shifts the scaled image so its centre matches the frame centre.
        transform.postTranslate(f.centerX() - cropBitmap.getViewWidth() * scale / 2, f.centerY() - cropBitmap.getViewHeight() * scale / 2);
        applyMatrix();
    }

    private void applyMatrix() {
        // Copies the CropBitmap matrix so the stored one is not changed by postConcat.
        Matrix m = new Matrix(cropBitmap.getMatrix());
        m.postConcat(transform);
        setImageMatrix(m);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame depends on view size, so a size change re-fits the image.
        resetTransform();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view's default handling runs only when the detector does not consume the event.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (cropBitmap == null) {
            return;
        }
        // Moves are in screen pixels and are not limited to keep the frame covered.
        transform.postTranslate(dx, dy);
        applyMatrix();
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (cropBitmap == null) {
            return;
        }
        // Scales about the gesture's focus point, so the point under the fingers stays in place.
        transform.postScale(scaleFactor, scaleFactor, focusX, focusY);
        applyMatrix();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is drawn only after layout, matching the 80% frame that getFrame computes
        // then.
        if (getWidth() > 0) {
            canvas.drawRect(getFrame(), framePaint);
        }
    }

    /**
     * 裁剪框内的图片，没有图片时为 null
     */
    public Bitmap getOutput() {
        if (cropBitmap == null || cropBitmap.getBitmap() == null) {
            return null;
        }
        RectF f = getFrame();
        // The output side is the frame width in view pixels, rounded, with at least 1, so an 800
        // px frame gives an 800x800 bitmap.
        int size = Math.max(1, Math.round(f.width()));
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Canvas concat applies the last matrix to points first, so the bitmap passes through the
        // CropBitmap matrix, then the gesture transform, then the frame offset, the same order
        // applyMatrix uses on screen.
        canvas.translate(-f.left, -f.top);
        canvas.concat(transform);
        canvas.concat(cropBitmap.getMatrix());
        canvas.drawBitmap(cropBitmap.getBitmap(), 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    public static class Loader {
        private final Uri source;

        Loader(Uri source) {
            this.source = source;
        }

        /**
         * Returns the same Loader; it holds no other options.
         */
        public Loader build() {
            return this;
        }

        //按屏幕大小采样解码，并带上EXIF旋转角度；失败时为 null
        public CropBitmap decode(Context context) {
            InputStream in = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The sample size is computed before the stream is opened for decoding.
                options.inSampleSize = BitmapSaver.computeSampleSize(context, source);
                in = context.getContentResolver().openInputStream(source);
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                if (bitmap == null) {
                    return null;
                }
                // The rotation is read from a file resolved from the URI and travels with the
                // bitmap inside CropBitmap.
                return new CropBitmap(bitmap, BitmapSaver.getExifRotation(BitmapSaver.getFileFromUri(context, source)));
            } catch (Exception e) {
                return null;
            } finally {
                // The stream is closed on every path, null included.
                BitmapSaver.closeQuietly(in);
            }
        }
    }
}
