package com.megvii.idcard.demo.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Stand-in for the ID-card demo's CommonUtils (megvii demo helper; not served). */
public class CommonUtils {
    public static void setFullScreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
