package com.ixlelor.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.qualeza.fast.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.UUID;

/**
 * get phone info
 */
public class PhoneUtils {
    /**
     * Returns null when READ_PHONE_STATE is not granted. Every telephony getter below relies on
     * this null to skip its call.
     */
    public static TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager telephonyManager = null;
        if (PermissionUtils.hasReadPhoneStatePermission(context)) {
            telephonyManager = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE
            );
        }

        return telephonyManager;
    }

    /**
     * @throws CustomPermissionException 检查是否有电话的读取状态权限
     */
    public static boolean isPhoneAvailable(Context context) throws CustomPermissionException {
        // Here a null manager is turned into a permission exception rather than a false result.
        TelephonyManager tm = getTelephonyManager(context);
        if (tm == null) {
            throw new CustomPermissionException(
                    android.Manifest.permission.READ_PHONE_STATE
            );
        }
        return tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE
        );
        DisplayMetrics dm = new DisplayMetrics();
        // If the WindowManager is missing, the metrics stay default and the result is {0, 0}.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * get phone number
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        String phoneNumber = "";
        if (telephonyManager != null) {

            // Appending "" turns a null number into the string "null" rather than returning null.
            phoneNumber = telephonyManager.getLine1Number() + "";
        }
        return phoneNumber;
    }

    /**
     * get device id
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        // API 29 and above always return null here, before any telephony lookup. Below that, a
        // missing permission gives "".
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            return null;
        }

        TelephonyManager telephonyManager = getTelephonyManager(context);
        String deviceId = "";
        if (telephonyManager != null) {

            // A null from getDeviceId becomes the string "null".
            deviceId = telephonyManager.getDeviceId() + "";
        }
        return deviceId;
    }

    /**
     * same as getDeviceId
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    /**
     * get sim id
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimSerialNumber(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        // Null without the permission. With it, a null serial becomes the string "null".
        return telephonyManager == null ? null : (telephonyManager.getSimSerialNumber() + "");
    }

    /**
     * get user id
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSubscriberId(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        return telephonyManager == null ? null : (telephonyManager.getSubscriberId() + "");
    }

    /**
     * get phone type
     */
    public static String getPhoneTypeName(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return null;
        }
        // Returns the numeric PHONE_TYPE constant as a string, for example "1", not a readable
        // name.
        return telephonyManager.getPhoneType() + "";
    }


    /**
     * get sim operator
     */
    public static String getSimOperator(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        return telephonyManager == null ? null : telephonyManager.getSimOperator() + "";
    }

    /**
     * get network type
     */
    public static String getNetworkType(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        // Returns the numeric network-type constant as a string.
        return telephonyManager == null ? null : telephonyManager.getNetworkType() + "";
    }

    /**
     * check network permission
     */
    public static boolean hasNetworkStatePermission(Context context) {
        // Unlike the other checks, this one does not take the shared lock.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static String getNetworkTypeName(Context context) {
        String networkTypeDesc = "";

        // Without ACCESS_NETWORK_STATE, or with no connected network, this returns "".
        if (!hasNetworkStatePermission(context)) {
            return networkTypeDesc;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return networkTypeDesc;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (null != networkInfo && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkTypeDesc = "WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The platform subtype name is kept as the fallback for subtypes the switch does
                // not map.
                networkTypeDesc = networkInfo.getSubtypeName();

                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkTypeDesc = "2G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networkTypeDesc = "3G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkTypeDesc = "3G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkTypeDesc = "4G";
                        break;

                    default:

                        // An unmapped subtype with no name yields "unknown". Otherwise the name
                        // passes through, except for the three names below, which map to "3G".
                        if (TextUtils.isEmpty(networkTypeDesc)) {
                            return "unknown";
                        }
                        if ("TD-SCDMA".equalsIgnoreCase(networkTypeDesc)
                                || "WCDMA".equalsIgnoreCase(networkTypeDesc)
                                || "CDMA2000".equalsIgnoreCase(networkTypeDesc)) {
                            networkTypeDesc = "3G";
                        }

                }
            }
        }

        return networkTypeDesc;
    }

    /**
     * get android_id
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            String value = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );

            // Trimmed. A null value or any exception leaves "".
            if (value != null) {
                androidId = value.trim();
            }
        } catch (Throwable t) {
        }
        return androidId;
    }

    /**
     * get serial
     */
    @SuppressLint("all")
    public static String getSerial(Context context) {
        String serial = null;
        // API 29 and above always return "".
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            // 8.0+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From O, the serial is read reflectively and only when READ_PHONE_STATE is
                // granted. Any failure leaves null, which becomes "".
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Class<?> c = Class.forName("android.os.Build");
                        Method get = c.getMethod("getSerial");
                        serial = (String) get.invoke(null);
                    } catch (Throwable t) {
                    }
                }
            }
            // < 8.0
            // 获取硬件序列号
            else {
                serial = Build.SERIAL;
            }
        }

        return serial == null ? "" : serial;
    }

    /**
     * get operator name
     */
    public static String getOperatorName(Context context) throws CustomPermissionException {
        String name = "";
        // The subscriber ID's leading digits are matched as prefixes below.
        String probablyMnc = getSubscriberId(context);

        // Three outcomes are possible: "" when there is no ID or no permission, a carrier name for
        // the listed prefixes, and null for any other prefix.
        if (!TextUtils.isEmpty(probablyMnc)) {
            @SuppressLint("HardwareIds") String imsi = probablyMnc;

            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                name = "移动";
            } else if (imsi.startsWith("46001")) {
                name = "联通";
            } else if (imsi.startsWith("46003")) {
                name = "电信";
            } else {
                name = null;
            }
        }

        return name;
    }

    /**
     * Returns an empty map when there is no permission, no location, or any exception, including a
     * cast failure when the location type does not match the phone type.
     */
    @SuppressLint("MissingPermission")
    public static HashMap<String, String> getCellInfo(Context context) {
        HashMap<String, String> cellInfo = new HashMap<String, String>();
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            CellLocation cellLocation;

            if (telephonyManager == null) {
                return cellInfo;
            }

            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                //电信基站 CDMA
                cellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();
                if (cellLocation == null) {
                    return cellInfo;
                }

                CdmaCellLocation cdmaCelLocation = (CdmaCellLocation) cellLocation;
                int bid = cdmaCelLocation.getBaseStationId();
                int nid = cdmaCelLocation.getNetworkId();
                int sid = cdmaCelLocation.getSystemId();
                // In the CDMA case, the base station ID goes under "cid" and the network ID under
                // "lac". This keeps the same keys as GSM and adds "sid".
                cellInfo.put("cid", bid + "");
                cellInfo.put("lac", nid + "");
                cellInfo.put("sid", sid + "");

            } else {
                cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
                if (cellLocation == null) {
                    return cellInfo;
                }

                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                //移动联通基站 GSM LAC(Location Area Code) 区域码；CID(Cell ID) 基站编号
                int cid = gsmCellLocation.getCid();
                int lac = gsmCellLocation.getLac();

                cellInfo.put("cid", cid + "");
                cellInfo.put("lac", lac + "");
            }
        } catch (Exception e) {
        }

        return cellInfo;
    }

    /**
     * get phone model
     */
    public static String getModel() {
        return Build.MODEL;
    }

    private static String uuid;

    /**
     * Created once per process, not persisted. A new value is generated after every restart.
     */
    public synchronized static String getUuid() {
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    /**
     * dial
     */
    public static void dial(Context context, String phone) {
        // Without the CALL_PHONE grant, this opens system settings with an explanation instead of
        // the dialer.
        if (PermissionUtils.hasCallPhonePermission(context)) {
            Intent callPhoneIntent = new Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phone)
            );
            // NEW_TASK lets startActivity work from a non-Activity context.
            callPhoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callPhoneIntent);
        } else {
            CustomPermissionException.gotoSystemSetting(
                    context,
                    context.getString(R.string.ixlelor_request_phone_permission)
            );
        }
    }

    /**
     * 获取内存大小，单位MB
     */
    public static long getUsedMemory() {
        Runtime runtime = Runtime.getRuntime();
        long freeSize = runtime.totalMemory() - runtime.freeMemory();
        long readSize = freeSize / (1024 * 1024);
        return readSize;
    }

    /**
     * 获取可用磁盘大小，单位MB
     */
    public static long getFreeDiskSpace() {
        File path = Environment.getDataDirectory();
        // Free bytes on the data partition, truncated to whole MiB. For example, 1,610,612,736
        // bytes gives 1536.
        long availableSize = path.getFreeSpace() / 1024 / 1024;
        return availableSize;
    }
}
