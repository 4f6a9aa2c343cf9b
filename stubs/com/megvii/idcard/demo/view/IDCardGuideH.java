package com.megvii.idcard.demo.view;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the ID-card demo's IDCardGuideH (megvii demo view; not served): the landscape card frame. */
public class IDCardGuideH extends IDCardGuide {
    public IDCardGuideH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
