package com.ixlelor.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Unit conversion and cached screen metrics.
 */
public class DisplayUtils
{
    private DisplayUtils()
    {
    }

    public static float dp2px(Context context, float dipValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5 is added but the result is not truncated. For example, 10dp at density 2.0 gives
        // 20.5f.
        return (dipValue * scale) + 0.5f;
    }

    public static int px2dp(Context context, float pxValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp. For example, 31px at density 2.0 gives 15.5 + 0.5, which
        // becomes 16.
        return (int) (pxValue / scale + 0.5f);
    }

    // cache screen pixel width
    private static int screenWidth;
    // cache screen pixel height
    private static int screenHeight;

    public static int getScreenHeight(Context context)
    {
        // Measured once and cached for the process. A later rotation or resize is not reflected.
        if(screenHeight <= 0)
        {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenHeight = outMetrics.heightPixels;
        }
        return screenHeight;
    }


    /***
     * 得到设备虚拟按键占用的高度
     **/
    public static int getNavigationBarHeight(Context context)
    {
        Resources minSdkVersionRes = context.getResources();
        int resourceId = minSdkVersionRes.getIdentifier("config_showNavigationBar", "bool", "android");
        // Returns 0 unless the framework flag config_showNavigationBar exists and is true.
        if(resourceId > 0 && minSdkVersionRes.getBoolean(resourceId))
        {
            return minSdkVersionRes.getDimensionPixelSize(
                    minSdkVersionRes.getIdentifier("navigation_bar_height", "dimen", "android")
            );
        }
        return 0;
    }

    public static String getScreenSize(Context context)
    {
        // Formatted as "width*height", for example "1080*1920".
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    /**
     * 获取设备的分辨率 单位：px
     */
    public static int getScreenWidth(Context context)
    {
        // Cached the same way as the height, so both values come from the first call.
        if(screenWidth <= 0)
        {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
        }
        return screenWidth;
    }

    /**
     * 是否存在虚拟按键
     */
    public static boolean hasNavigationBar(Activity activity)
    {
        boolean isFloyme = false;
        // From API 17, a navigation bar is inferred when the real display height differs from the
        // usable height.
        if(Build.VERSION.SDK_INT >= 17)
        {
            WindowManager windowManager = activity.getWindowManager();
            Display d = windowManager.getDefaultDisplay();

            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            isFloyme = realDisplaySize.y != displaySize.y;
        }
        else
        {
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // Below 17, a device with neither a menu key nor a back key is assumed to draw
            // on-screen keys.
            isFloyme = !(menu || back);
        }
        return isFloyme;
    }
}
