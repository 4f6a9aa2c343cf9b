package com.megvii.idcardquality;

import android.graphics.Bitmap;

/** Stand-in for the ID-card quality SDK's IDCardQualityResult (megvii idcardquality; not served). */
public class IDCardQualityResult {
    public enum IDCardResultType {
        IDCARD_QUALITY_SUCCESS,
        IDCARD_QUALITY_FAILED_NONE,
        IDCARD_QUALITY_FAILED_NOTINBOUND,
        IDCARD_QUALITY_FAILED_NOTCLEAR,
        IDCARD_QUALITY_FAILED_HAVEHIGHLIGHT,
        IDCARD_QUALITY_FAILED_HAVESHADOW,
        IDCARD_QUALITY_FAILED_CONVERT,
        IDCARD_QUALITY_FAILED_NEEDFRONT,
        IDCARD_QUALITY_FAILED_NEEDBACK,
        IDCARD_QUALITY_FAILED_UNKNOWN
    }

    public IDCardResultType idCardResultType;
    private final Bitmap cropped;

    public IDCardQualityResult(IDCardResultType type, Bitmap cropped) {
        this.idCardResultType = type;
        this.cropped = cropped;
    }

    public boolean isValid() {
        return idCardResultType == IDCardResultType.IDCARD_QUALITY_SUCCESS;
    }

    public Bitmap croppedImageOfIDCard() {
        return cropped;
    }
}
