package com.ixlelor.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * Static permission checks and requests. Every check converts to the application context and runs
 * under one shared lock.
 */
public class PermissionUtils
{
    private PermissionUtils()
    {
    }

    /**
     * Filled lazily by isPermissionRequested from the manifest's requested permissions. It is
     * never cleared, so it keeps the first non-null list for the life of the process.
     */
    private static String[] cachedPermissions;

    /**
     * A single monitor shared by all check methods, so permission checks never run concurrently
     * with each other.
     */
    private static final Object lock = new Object();

    /**
     * 获取精准定位权限
     */
    public static boolean hasFineLocationPermission(Context context)
    {
        // Switches to the application context so that no Activity reference is held inside the
        // locked section.
        context = context.getApplicationContext();

        synchronized(lock)
        {
            // Grant result, compared against PackageManager.PERMISSION_GRANTED.
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 获取读取日历权限
     */
    public static boolean hasReadCalendarPermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 获取写入日历权限
     */
    public static boolean hasWriteCalendarPermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 获取摄像头权限
     */
    public static boolean hasCameraPermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 获取读取通讯录权限
     */
    public static boolean hasReadContactsPermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 获取写入通讯录权限
     */
    public static boolean hasWriteContactsPermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * True only when GET_ACCOUNTS is reported as PERMISSION_GRANTED.
     */
    public static boolean hasGetAccountsPermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 获取定位权限
     */
    public static boolean hasLocationPermission(Context context)
    {
        // Fine location only. Use hasCoarseLocationPermission for the coarse grant.
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * True only when ACCESS_COARSE_LOCATION is reported as PERMISSION_GRANTED.
     */
    public static boolean hasCoarseLocationPermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 获取麦克风权限
     */
    public static boolean hasRecordAudioPermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 获取电话之读取状态权限
     */
    public static boolean hasReadPhoneStatePermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 获取电话之播打权限
     */
    public static boolean hasCallPhonePermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 获取读取通话记录权限
     */
    public static boolean hasReadCallLogPermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            // Defaults to true, so on versions below JELLY_BEAN this returns true without any
            // lookup.
            boolean hasPermission = true;

            // READ_CALL_LOG is only looked up from JELLY_BEAN onward.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG);
                hasPermission = (result == PackageManager.PERMISSION_GRANTED);
            }

            return hasPermission;
        }
    }

    /**
     * 获取接收短信权限
     */
    public static boolean hasReceiveSmsPermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 获取读取短信权限
     */
    public static boolean hasReadSmsPermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 是否有读和收短信权限，需要短信功能使用此方法
     */
    public static boolean hasSmsPermissions(Context context)
    {
        context = context.getApplicationContext();

        synchronized(PermissionUtils.lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS);
            if(result != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }

            result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 是否有读sdcard权限，需要存储功能使用此方法
     */
    public static boolean hasReadStoragePermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            // Below JELLY_BEAN this always returns true. Storage callers then proceed without a
            // lookup.
            boolean hasPermission = true;
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                hasPermission = (result == PackageManager.PERMISSION_GRANTED);
            }
            return hasPermission;
        }
    }

    /**
     * 是否有拍照功能的权限
     */
    public static boolean hasCameraAndStoragePermissions(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            boolean hasPermission = true;
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                hasPermission = (result == PackageManager.PERMISSION_GRANTED);

                if(hasPermission)
                {
                    result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                    hasPermission = (result == PackageManager.PERMISSION_GRANTED);
                }

                if(hasPermission)
                {
                    result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    hasPermission = (result == PackageManager.PERMISSION_GRANTED);
                }
            }
            else
            {
                int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                hasPermission = (result == PackageManager.PERMISSION_GRANTED);
            }

            return hasPermission;
        }
    }


    /**
     * 是否有读写sdcard权限，需要读写sdcard功能使用此方法
     */
    public static boolean hasStoragePermissions(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            boolean hasPermission = true;
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                hasPermission = (result == PackageManager.PERMISSION_GRANTED);

                if(hasPermission)
                {
                    result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    hasPermission = (result == PackageManager.PERMISSION_GRANTED);
                }
            }
            return hasPermission;
        }
    }

    /**
     * 获取写入sdcard权限
     */
    public static boolean hasWriteStoragePermission(Context context)
    {
        context = context.getApplicationContext();

        synchronized(lock)
        {
            int result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return (result == PackageManager.PERMISSION_GRANTED);
        }
    }


    /**
     * Requests both contact permissions in one call. Results arrive in the Activity under
     * requestCode.
     */
    public static void requestContactsPermissions(Activity activity, int requestCode)
    {
        String[] permissions =
                {
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS
                };

        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestReadContactsPermission(Activity activity, int requestCode)
    {
        String[] permissions =
                {
                        Manifest.permission.READ_CONTACTS
                };

        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * The permission list matches hasCameraAndStoragePermissions on each side of the JELLY_BEAN
     * split, so a granted request makes that check pass.
     */
    public static void requestCameraPermissions(Activity activity, int requestCode)
    {
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            String[] permissions =
                    {
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    };

            androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
        else
        {
            String[] permissions =
                    {
                            Manifest.permission.CAMERA,
                    };

            androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void requestRecordAudioPermission(Activity activity, int requestCode)
    {
        String[] permissions =
                {
                        Manifest.permission.RECORD_AUDIO,
                };

        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Below JELLY_BEAN nothing is requested and no result callback follows. hasStoragePermissions
     * already returns true there.
     */
    public static void requestStoragePermissions(Activity activity, int requestCode)
    {
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            String[] permissions =
                    {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    };

            androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * Requests the same pair that hasSmsPermissions requires.
     */
    public static void requestSmsPermissions(Activity activity, int requestCode)
    {
        String[] permissions =
                {
                        Manifest.permission.RECEIVE_SMS,
                        Manifest.permission.READ_SMS,
                };

        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * is permission requested
     */
    public static boolean isPermissionRequested(Context context, String permission)
    {
        if(context == null || TextUtils.isEmpty(permission))
        {
            return false;
        }

        try
        {
            boolean rs = false;
            String[] permissions = PermissionUtils.cachedPermissions;
            // An empty or missing cache triggers a fresh PackageManager lookup. When the app
            // declares no permissions, the lookup repeats on every call.
            if(permissions == null || permissions.length <= 0)
            {
                final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                if(packageInfo != null && packageInfo.requestedPermissions != null)
                {
                    // Stores the list in the static cache and the local variable in one step, so
                    // this call and later calls share it.
                    PermissionUtils.cachedPermissions = permissions = packageInfo.requestedPermissions;
                }
            }

            if(permissions != null)
            {
                // Exact, case-sensitive match against the declared permission names.
                for(String p : permissions)
                {
                    if(permission.equals(p))
                    {
                        rs = true;
                        break;
                    }
                }
            }

            return rs;
        }
        catch(Throwable throwable)
        {
            // Any lookup failure, such as NameNotFoundException, falls through to false.
            throwable.printStackTrace();
        }

        return false;
    }
}
