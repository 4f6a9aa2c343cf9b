/*
 * Helpers that load an image behind a Uri, decode a crop region of it at a size bounded by the
 * screen, and save the result as JPEG. getFileFromUri turns file and content Uris into a File.
 * When the provider rejects the column query, it copies the content into the cache dir with
 * copyUriToFile instead. computeSampleSize and decodeRegion both double a sample size until no
 * decoded side exceeds the diagonal from getScreenDiagonal. decodeRegion maps a crop rect given in
 * rotated coordinates back onto the unrotated source, then rotates and optionally scales the
 * decoded bitmap. Every stream is released through closeQuietly.
 */
package com.ixlelor.cropview.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 保存从相机或其他地方传来的Bitmap
 * 
 */
public class BitmapSaver {

	private static final boolean DEBUG = false;

	private static final String TAG = "b";

	private static final String SCHEME_FILE = ContentResolver.SCHEME_FILE;
	private static final String SCHEME_CONTENT = ContentResolver.SCHEME_CONTENT;

	/**
	 * 
	 * 根据Uri获取File<br/>
	 * 对于类似google photos的以授权方式获取uri，会拷贝一个文件在cache目录下，可能有风险 <br/>
	 */
	public static File getFileFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// A file Uri is wrapped as is, with no check that the file exists.
		if (SCHEME_FILE.equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		if (SCHEME_CONTENT.equals(uri.getScheme())) {
			Cursor cursor = null;

			String[] columns = new String[] { MediaStore.Images.ImageColumns.DATA,
					MediaStore.Images.ImageColumns.DISPLAY_NAME };

			try {
				cursor = context.getContentResolver().query(uri, columns, null, null, null);

				int index;

				if (cursor != null && cursor.moveToFirst()) {
					// Uris from this gallery provider are read from the DISPLAY_NAME column; all
					// others are read from DATA.
					if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
						index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
					} else {
						index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					}

					// getColumnIndex gives -1 when the provider did not return the column.
					if (index != -1) {
						String data = cursor.getString(index);
						if (!TextUtils.isEmpty(data)) {
							return new File(data);
						}
					}
				}
				// An empty cursor or an empty value gives null here; only an
				// IllegalArgumentException from the query leads to the copy fallback.
				return null;
			} catch (IllegalArgumentException e) {
				// 获取不到文件路径，比如：Google Photos
				return copyUriToFile(context, uri);
			} catch (SecurityException e) {
				// 可能拿不到Uri权限
				return null;
			} finally {
				// The finally block closes the cursor on every path, including the one that
				// returns the copied file.
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	/**
	 * Only the bounds are decoded, so no pixel memory is used. The sample doubles until both sides
	 * fit the screen diagonal. Example: a 4000x3000 image on a 1080x1920 screen (diagonal 2202):
	 * at 1, 4000 > 2202, so the sample becomes 2; then 2000 and 1500 both fit, and 2 is returned.
	 * A side of zero or less leaves the result at 1.
	 */
	public static int computeSampleSize(Context context, Uri uri) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream is = null;
		try {
			is = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(is, null, options);
		} finally {
			closeQuietly(is);
		}
		int screenDiagonal = getScreenDiagonal(context);
		int sampleSize = 1;
		while (options.outHeight / sampleSize > screenDiagonal || options.outWidth / sampleSize > screenDiagonal) {
			sampleSize <<= 1;
		}
		return sampleSize;
	}

	/**
	 * 拷贝uri对应文件到本地
	 */
	private static File copyUriToFile(Context context, Uri uri) {
		// This path is used when the provider gives no file path. The content is read through a
		// raw read-only descriptor and copied 4 KB at a time into a new file in the cache dir. Any
		// Throwable makes it return null.
		if (uri == null) {
			return null;
		}

		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
			if (pfd == null) {
				closeQuietly(inputStream);
				closeQuietly(outputStream);
				return null;
			}
			FileDescriptor fd = pfd.getFileDescriptor();
			inputStream = new FileInputStream(fd);

			byte[] buffer = new byte[4096];
			int len;
			String tempFileName = createTempFilePath(context);
			outputStream = new FileOutputStream(tempFileName);
			while ((len = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
			}
			File tempFile = new File(tempFileName);
			closeQuietly(inputStream);
			closeQuietly(outputStream);
			return tempFile;

		} catch (Throwable e) {
			closeQuietly(inputStream);
			closeQuietly(outputStream);

			return null;
		}
	}

	/**
	 * The result is the truncated length of the default display's diagonal in pixels; for
	 * 1080x1920 that is sqrt(4852800), about 2202.9, which becomes 2202.
	 */
	private static int getScreenDiagonal(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width, height;
		Point point = new Point();
		// Display.getSize is available from API 13; older releases fall back to the deprecated
		// getWidth and getHeight.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			display.getSize(point);
			width = point.x;
			height = point.y;
		} else {
			width = display.getWidth();
			height = display.getHeight();
		}
		double diagonal = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
		return (int) diagonal;
	}

	private static String createTempFilePath(Context context) throws IOException {
		File tyrantPhotosDir = context.getCacheDir();
		// createTempFile adds the suffix without a dot, so the name has the form
		// "image<random>tmp", and the file already exists in the cache dir when this returns.
		File tmpFile = File.createTempFile("image", "tmp", tyrantPhotosDir);
		return tmpFile.getAbsolutePath();
	}

	/**
	 * Null is ignored, and any error thrown by close is swallowed, so callers can use this in
	 * finally blocks without masking an earlier exception.
	 */
	public static void closeQuietly(Closeable closable) {
		if (closable == null) {
			return;
		}
		try {
			closable.close();
		} catch (Throwable e) {

		}
	}

	/**
	 * 根据图片的exif信息，返回图片旋转角度
	 */
	public static int getExifRotation(File imageFile) {
		// Only the three pure-rotation orientation values are mapped. Flipped orientations, a
		// missing tag, a null file and read errors all give 0.
		if (imageFile == null) {
			return 0;
		}

		try {
			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/**
	 * Copies the orientation tag value as a string and rewrites the target's EXIF. Returns false
	 * on a null argument or an IOException from reading or saving either file.
	 */
	public static boolean copyExifOrientation(File fromFile, File toFile) {
		if (fromFile == null || toFile == null) {
			return false;
		}
		try {
			ExifInterface fromExif = new ExifInterface(fromFile.getAbsolutePath());
			ExifInterface toExif = new ExifInterface(toFile.getAbsolutePath());

			toExif.setAttribute(ExifInterface.TAG_ORIENTATION, fromExif.getAttribute(ExifInterface.TAG_ORIENTATION));
			toExif.saveAttributes();

			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * cropRect is in the coordinates of the image after rotating it by rotation degrees. The
	 * method maps the rect onto the stored image, decodes only that region, then rotates it
	 * upright and, when width and height are both positive, scales it to exactly that size.
	 */
	public static Bitmap decodeRegion(Context context, Uri source, Rect cropRect, int width, int height, int rotation) {
		Bitmap bitmap = null;
		InputStream input = null;
		try {
			input = context.getContentResolver().openInputStream(source);
			BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(input, false);
			// These are the dimensions of the stored, unrotated source image.
			int viewWidth = decoder.getWidth();
			int viewHeight = decoder.getHeight();

			Rect rect = cropRect;

			// Rotating by -rotation about the origin sends the rect into negative coordinates; the
			// offset moves it back by the source size. Example: source 4000x3000, rotation 90,
			// crop (0,0,1000,500). The rotation maps this to (0,-1000,500,0). Since top < 0, 3000
			// is added, giving (0,2000,500,3000) in source pixels.
			if (rotation != 0) {
				Matrix matrix = new Matrix();
				matrix.setRotate(-rotation);

				RectF rectF = new RectF();
				matrix.mapRect(rectF, new RectF(cropRect));

				final float xOffset = rectF.left < 0 ? viewWidth : 0f;
				final float yOffset = rectF.top < 0 ? viewHeight : 0f;
				rectF.offset(xOffset, yOffset);
				rect = new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
			}

			try {
				int screenDiagonal = getScreenDiagonal(context);
				int sampleSize = 1;
				// This is the same doubling rule as computeSampleSize, applied to the region size
				// instead of the whole image.
				while (rect.width() / sampleSize > screenDiagonal || rect.height() / sampleSize > screenDiagonal) {
					sampleSize <<= 1;
				}
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = sampleSize;
				bitmap = decoder.decodeRegion(rect, options);
				Matrix matrix = new Matrix();
				boolean needTransform = false;
				if (rotation != 0) {
					needTransform = true;
					matrix.postRotate(rotation);
				}
				// CropBitmap reports the size after rotation, so the scale factors target the
				// final orientation. Example: a 500x1000 region rotated 90 counts as 1000x500;
				// with width 200 and height 100 the scale is 0.2 on both axes.
				if (width > 0 && height > 0) {
					needTransform = true;
					CropBitmap cropBitmap = new CropBitmap(bitmap, rotation);
					matrix.postScale((float) width / cropBitmap.getViewWidth(), (float) height / cropBitmap.getViewHeight());
				}
				if (needTransform) {
					// The rotated and scaled copy is built with filtering enabled.
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				}
			} catch (IllegalArgumentException e) {// decodeRegion函数解码的图片如果大于源图尺寸就会抛出此异常
				bitmap = null;
			}
		} catch (IOException e) {
		} catch (OutOfMemoryError e) {
			bitmap = null;
		} finally {
			closeQuietly(input);
		}
		// The result is null when the stream or decoder cannot be opened, when the region is
		// rejected, or when memory runs out.
		return bitmap;
	}

	/**
	 * Writes the bitmap as JPEG at the given quality (0–100, as Bitmap.compress takes it). Returns
	 * false for a null destination or when opening throws FileNotFoundException, and true
	 * otherwise.
	 */
	public static boolean saveBitmap(Context context, Uri destination, Bitmap bitmap, int quality) {
		if (destination != null) {
			OutputStream outputStream = null;
			try {
				outputStream = context.getContentResolver().openOutputStream(destination);
				if (outputStream != null) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
				}
			} catch (FileNotFoundException e) {
				return false;
			} finally {
				closeQuietly(outputStream);
			}
			return true;
		} else {
			return false;
		}
	}

}
