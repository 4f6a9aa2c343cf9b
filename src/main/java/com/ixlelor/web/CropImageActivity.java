/*
 * Shows the image whose URI arrives as the MediaStore.EXTRA_OUTPUT extra in a CropView, and on the
 * title-bar button saves the cropped bitmap to a cache file and returns that file's URI to the
 * caller. Decoding the source and saving the crop both run through ThreadUtils off the UI thread.
 * Each is wrapped in showLoading and hideLoading, and view updates and finishing are posted back
 * with runOnUiThread.
 */
package com.ixlelor.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.cropview.crop.BitmapSaver;
import com.ixlelor.cropview.crop.CropBitmap;
import com.ixlelor.cropview.crop.CropView;
import com.qualeza.fast.R;
import com.ixlelor.tools.ThreadUtils;

import java.io.File;

public class CropImageActivity extends BaseActivity {
    public CropView cropView;
    /**
     * Written on the worker thread and read there as well; only outputUri is read again in the
     * UI-thread runnable.
     */
    public Bitmap croppedBitmap = null;
    public Uri outputUri;
    private Uri sourceUri;
    private ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ixlelor_activity_crop);
        setTitle("剪切");
        RelativeLayout mCropImgSelectorTitle = (RelativeLayout) findViewById(R.id.mCropImgSelectorTitle);
        mCropImgSelectorTitle.setVisibility(View.GONE);
        cropView = (CropView) findViewById(R.id.mCropView);
        showTwoButtons(true, "text", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        // getOutput may return null. In that case nothing is saved, but the
                        // activity still finishes with RESULT_OK and the cache URI.
                        croppedBitmap = cropView.getOutput();
                        // The file name is fixed, so each crop overwrites the previous one in the
                        // app cache directory.
                        outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
                        if (croppedBitmap != null) {
                            BitmapSaver.saveBitmap(CropImageActivity.this, outputUri, croppedBitmap, 90);
                        }
                        // The result is delivered only after saveBitmap returns, so the caller
                        // receives the URI once the write has finished.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                setResultAndFinish(outputUri);
                            }
                        });
                    }
                });
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras or no EXTRA_OUTPUT, nothing is loaded and the cropper stays empty.
            sourceUri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
            if (sourceUri != null) {
                showLoading();
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        // A null decode result only hides the spinner and leaves the view
                        // unchanged.
                        final CropBitmap cropBitmap = cropView.load(sourceUri).build().decode(CropImageActivity.this);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                if (cropBitmap != null) {
                                    cropView.setImageRotateBitmap(cropBitmap);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Puts the URI in the Intent's data field. RESULT_OK is the only result code this activity
     * sets.
     */
    private void setResultAndFinish(Uri uri) {
        setResult(RESULT_OK, new Intent().setData(uri));
        finish();
    }

}
