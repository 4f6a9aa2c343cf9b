package com.megvii.idcardquality;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.megvii.idcardquality.bean.IDCardAttr;

/**
 * Stand-in for the ID-card quality SDK's detector (megvii idcardquality; not served). It needs a model to init; a
 * frame passes when the region of interest lies inside the frame, and the crop is that region (grey, the frame's
 * luminance is not decoded).
 */
public class IDCardQualityAssessment {
    private boolean ready;

    public static class Builder {
        public Builder setIsIgnoreShadow(boolean ignore) {
            return this;
        }

        public Builder setIsIgnoreHighlight(boolean ignore) {
            return this;
        }

        public IDCardQualityAssessment build() {
            return new IDCardQualityAssessment();
        }
    }

    public boolean init(Context context, byte[] model) {
        ready = model != null && model.length > 0;
        return ready;
    }

    public IDCardQualityResult getQuality(byte[] data, int width, int height, IDCardAttr.IDCardSide side, Rect roi) {
        if (!ready || data == null) {
            return null;
        }
        if (roi == null || roi.isEmpty() || roi.right > width || roi.bottom > height) {
            return new IDCardQualityResult(IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTINBOUND, null);
        }
        Bitmap crop = Bitmap.createBitmap(roi.width(), roi.height(), Bitmap.Config.ARGB_8888);
        return new IDCardQualityResult(IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_SUCCESS, crop);
    }

    public void release() {
        ready = false;
    }
}
