/*
 * Reports whether the device has a secure lock screen. On API 16 and above it asks
 * KeyguardManager. Below that it calls the internal LockPatternUtils.isSecure by reflection,
 * passing the process uid, and if reflection fails it treats a "lock_pattern_autolock" setting of
 * 1 as secured.
 */
package com.zaltavel.component.antifraud.device;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class KeyguardUtils {

    /**
     * 手机设备是否设置了锁屏密码
     * @param context 接入方应用上下文
     * @return 是否设备是否安全
     */
    @SuppressLint({"ObsoleteSdkInt", "PrivateApi"})
    public static boolean isDeviceSecured(Context context) {

        boolean ret = false;
        try {
            // Any exception that escapes either branch, including one from the settings fallback,
            // reaches the outer catch and leaves the result false.
            if (Build.VERSION.SDK_INT >= 16) {

                KeyguardManager keyguardMgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                // A null manager leaves the default false.
                if (keyguardMgr != null) {
                    ret = keyguardMgr.isKeyguardSecure();
                }

            } else {

                // 低版本通过反射调用 LockPatternUtils.isSecure，失败时读取系统设置
                try {

                    Class<?> lockPatternUtilsCls = Class.forName("com.android.internal.widget.LockPatternUtils");
                    Constructor<?> lockPatternUtilsCons = lockPatternUtilsCls.getConstructor(Context.class);
                    lockPatternUtilsCons.setAccessible(true);
                    Object newInstance = lockPatternUtilsCons.newInstance(context);

                    Method lockMethod = lockPatternUtilsCls.getMethod("isSecure", new Class[]{int.class});
                    lockMethod.setAccessible(true);
                    ret = (Boolean) lockMethod.invoke(newInstance, new Object[]{android.os.Process.myUid()});

                } catch (Exception e) {
                    // A missing setting defaults to 0, so an absent key counts as not secured.
                    ret = (Settings.System.getInt(context.getContentResolver(),
                            "lock_pattern_autolock", 0) == 1);
                }
            }
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return ret;

    }
}
