/*
 * Gathers network and telephony facts about the device: connectivity state and type name, Wi-Fi
 * SSID, BSSID and MAC, phone number, network type code, operator label, cell location, configured
 * Wi-Fi count and HTTP proxy. Getters backed by system services check the matching runtime
 * permission first, and return "", false, 0, -1, an empty map or a null manager when it is
 * missing. Values from providers in the AntiFraudConfig singleton take precedence over system
 * queries, and cell identifiers, once read, are cached back into that singleton. MAC lookups share
 * one fallback chain: WifiInfo first, then the wlan0 sysfs file read through a shell command, then
 * the wlan0 NetworkInterface.
 */
package com.zaltavel.component.antifraud.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.zaltavel.component.antifraud.config.AntiFraudConfig;
import com.zaltavel.component.baseinterface.log.Log2;
import androidx.core.content.ContextCompat;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NetworkUtils {

    /**
     * 是否有网络状态权限
     * @param context 接入方应用上下文
     * @return            是否
     */
    public static boolean hasNetworkStatePermission(Context context) {
        // isNetworkAvailable, isWifiConnected, isMobileConnected and getNetworkTypeName all gate
        // on this check and return false or "" when it fails.
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE")
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断是否有网络连接可用
     * @param context 接入方应用上下文
     * @return            是否连接
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {

        if (!hasNetworkStatePermission(context)) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            // Uses isAvailable rather than isConnected, so this can be true for a network that is
            // not yet connected, unlike getNetworkTypeName.
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断wifi 是否连接可用
     * @param context 接入方应用上下文
     * @return        是否连接
     */
    @SuppressLint("MissingPermission")
    public static boolean isWifiConnected(Context context) {
        // Like isNetworkAvailable, this returns false straight away without ACCESS_NETWORK_STATE.
        if (!hasNetworkStatePermission(context)) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the type of the active network is compared and its connection state is not checked,
        // so Wi-Fi counts only while it is the active network.
        NetworkInfo info = (manager == null) ? null : manager.getActiveNetworkInfo();

        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断移动网络是否连接可用
     * @param context 接入方应用上下文
     * @return            是否连接
     */
    @SuppressLint("MissingPermission")
    public static boolean isMobileConnected(Context context) {
        if (!hasNetworkStatePermission(context)) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = (manager == null) ? null : manager.getActiveNetworkInfo();

        // Same test as isWifiConnected but against TYPE_MOBILE; both read the single active
        // network, so at most one of the two is true.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }


    /**
     * 返回 TelephonyManager，可能为 null
     * @param context 应用的 Context
     * @return TelephonyManager
     */
    public static TelephonyManager getTelephonyManager(Context context) {

        // Callers such as getPhoneNumber, getNetworkTypeCode, getOperatorName and
        // getCellLocationInfo must handle the null returned when READ_PHONE_STATE is not granted.
        boolean isPermit =
                (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED);
        if (isPermit) {
            return (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
        } else {
            return null;
        }
    }

    /**
     * wifi 所连接的热点的 ssid
     * @param context 应用的 Context，为 null 时返回空串
     * @return wifi ssid
     */
    public static String getWifiSsid(Context context) {

        // Unlike getWifiManager, this method guards against a null context.
        if (context == null) {
            return "";
        }
        WifiManager wm = getWifiManager(context);
        if (wm == null) {
            return "";
        }
        WifiInfo info = wm.getConnectionInfo();
        String ssid = (info == null) ? "" : info.getSSID();
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }

        // Removes every double quote, so an SSID reported as "HomeNet" with surrounding quotes
        // becomes HomeNet; quotes inside the name are removed as well.
        return ssid.replace("\"", "");
    }

    /**
     * 返回 WifiManager，可能为 null
     * @param context 需要 ACCESS_WIFI_STATE 权限
     * @return WifiManager
     */
    public static WifiManager getWifiManager(Context context) {

        boolean isPermit =
                (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED);
        if (isPermit) {
            // Taken from the application context rather than the context passed in.
            return (WifiManager) context.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
        } else {
            return null;
        }
    }

    /**
     * wifi 所连接的热点的 bssid，取不到时回退为本机 wlan0 地址
     * @param context 接入方应用上下文
     * @return bssid
     */
    public static String getWifiBssid(Context context) {

        WifiManager wifiManager = getWifiManager(context);
        if (wifiManager != null) {

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String mac = wifiInfo.getBSSID();
                if (isValidMacAddress(mac)) {
                    return mac;
                }

                // The fallbacks return this device's own wlan0 address rather than an access point
                // address. They are tried only when a WifiManager and WifiInfo were obtained;
                // otherwise the result is "".
                mac = readWlanAddressFromFile();
                if (isValidMacAddress(mac)) {
                    return mac;
                }

                mac = readWlanAddressFromInterface();
                if (isValidMacAddress(mac)) {
                    return mac;
                }
            }
        }

        return "";
    }

    /**
     * 返回本机的 wifi mac
     * @param context 接入方应用上下文
     * @return 本机 wifi mac
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        // Unlike getWifiBssid, the file and interface fallbacks below still run when
        // ACCESS_WIFI_STATE is missing or WifiInfo is null.
        WifiManager wifiManager = getWifiManager(context);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String mac = wifiInfo.getMacAddress();
                if (isValidMacAddress(mac)) {
                    return mac;
                }
            }
        }

        String mac = readWlanAddressFromFile();
        if (isValidMacAddress(mac)) {
            return mac;
        }

        mac = readWlanAddressFromInterface();
        if (isValidMacAddress(mac)) {
            return mac;
        }

        return "";
    }

    /**
     * 返回绑定手机号，可能为 null
     * @param context 接入方应用上下文
     * @return 绑定手机号
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getPhoneNumber(Context context) {

        // A configured provider wins even when it returns null or an empty string, and its value
        // is returned as is.
        if (AntiFraudConfig.getInstance().getPhoneNumberProvider() != null) {
            return AntiFraudConfig.getInstance().getPhoneNumberProvider().get();
        }

        TelephonyManager telephonyManager = getTelephonyManager(context);
        // Returns "" without READ_PHONE_STATE; otherwise the platform value is passed through
        // unchanged.
        return (telephonyManager != null) ? telephonyManager.getLine1Number() : "";
    }

    /**
     * 返回网络类型名称：WIFI、2G、3G、4G
     * @param context 应用上下文
     * @return 返回网络类型名称
     */
    @SuppressLint("MissingPermission")
    public static String getNetworkTypeName(Context context) {

        if (!hasNetworkStatePermission(context)) {
            return "";
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return "";
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Unlike isNetworkAvailable, this requires the active network to be connected.
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String typeName = info.getSubtypeName();
            switch (info.getSubtype()) {

                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";

                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";

                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";

                default:
                    // Subtypes not listed above fall back to the platform's subtype name. For
                    // example, a name of "wcdma" in any case becomes "3G", an empty name becomes
                    // "unknown", and any other name is returned unchanged.
                    if (TextUtils.isEmpty(typeName)) {
                        typeName = "unknown";
                    } else if ("TD-SCDMA".equalsIgnoreCase(typeName) ||
                            "WCDMA".equalsIgnoreCase(typeName) ||
                            "CDMA2000".equalsIgnoreCase(typeName)) {
                        typeName = "3G";
                    }
                    return typeName;
            }
        } else {
            // Active networks that are neither Wi-Fi nor mobile give "".
            return "";
        }
    }

    /**
     * 返回网络类型代码
     * @param context 接入方应用上下文
     * @return 返回网络类型代码
     */
    public static int getNetworkTypeCode(Context context) {

        // When set, the provider is called up to three times. Its value must be a decimal integer,
        // because a non-numeric string makes Integer.parseInt throw NumberFormatException, which
        // propagates to the caller.
        if (AntiFraudConfig.getInstance().getNetworkTypeProvider() != null &&
                !TextUtils.isEmpty(AntiFraudConfig.getInstance().getNetworkTypeProvider().get())) {
            return Integer.parseInt(AntiFraudConfig.getInstance().getNetworkTypeProvider().get());
        }

        TelephonyManager telephonyManager = getTelephonyManager(context);
        // -1 means READ_PHONE_STATE is not granted; otherwise this is the platform's
        // NETWORK_TYPE_* code.
        return (telephonyManager != null) ? telephonyManager.getNetworkType() : -1;
    }

    /**
     * 根据 IMSI 返回运营商名称。
     *  IMSI 以 MCC、MNC 开头，我国 MCC 为460；MNC 中国移动为00，中国联通为01，中国电信为03。
     *  无法识别时返回原值。
     * @param context 接入方应用上下文
     * @return 运营商标识
     */
    @SuppressLint("HardwareIds")
    public static String getOperatorName(Context context) {
        String imsi;
        // A provider's value skips the system query and is matched against the prefixes below
        // exactly as an IMSI read from the system would be.
        if (AntiFraudConfig.getInstance().getSubscriberIdProvider() != null) {
            imsi = AntiFraudConfig.getInstance().getSubscriberIdProvider().get();
        } else {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            try {
                imsi = (telephonyManager == null) ? null : telephonyManager.getSubscriberId();
            } catch (SecurityException e) {
                imsi = null;
            }
        }
        if (!TextUtils.isEmpty(imsi)) {
            // The match is on the prefix only. An IMSI starting with 46003 returns the second
            // label, while one starting with 46011 matches nothing and the whole IMSI is returned
            // unchanged.
            if (imsi.startsWith("46001")) { //联通
                imsi = "联通";
            } else if (imsi.startsWith("46003")) {
                imsi = "电信";
            } else if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                imsi = "移动";
            }
        } else {
            imsi = "";
        }

        return imsi;
    }

    /**
     * Android 设备所在基站标识 cid、lac（CDMA 另含 sid）
     * @param context 应用 Context
     * @return 当前小区 cellID&lac
     */
    @SuppressLint("MissingPermission")
    public static HashMap<String, String> getCellLocationInfo(Context context) {

        // Stays empty when READ_PHONE_STATE is missing, when no location is available, or when an
        // exception is caught below.
        HashMap<String, String> map = new HashMap<>();
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            if (telephonyManager == null) {
                return map;
            }
            // A non-empty provider value overrides the radio's phone type. A non-numeric value
            // throws here, and the catch below returns the empty map.
            int phoneType = (AntiFraudConfig.getInstance().getPhoneTypeProvider() != null &&
                    !TextUtils.isEmpty(AntiFraudConfig.getInstance().getPhoneTypeProvider().get())) ?
                    Integer.parseInt(AntiFraudConfig.getInstance().getPhoneTypeProvider().get()) :
                    telephonyManager.getPhoneType();
            if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {

                // While all three values are set in the config, the system is not queried again
                // and the cached strings are returned.
                if (AntiFraudConfig.getInstance().getCellId() != null &&
                        AntiFraudConfig.getInstance().getLac() != null &&
                        AntiFraudConfig.getInstance().getSid() != null) {
                    map.put("cid", AntiFraudConfig.getInstance().getCellId());
                    map.put("lac", AntiFraudConfig.getInstance().getLac());
                    map.put("sid", AntiFraudConfig.getInstance().getSid());
                } else {
                    // If the actual location object is not CDMA, for example when the provider
                    // forces CDMA on a GSM radio, the cast throws ClassCastException and the catch
                    // below handles it.
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();
                    if (cdmaCellLocation != null) {
                        // The values are stored as follows, both in the cache and in the map: the
                        // base station id under "cid", the network id under "lac" and the system
                        // id under "sid".
                        int sid = cdmaCellLocation.getBaseStationId();
                        int lac = cdmaCellLocation.getNetworkId();
                        int nid = cdmaCellLocation.getSystemId();

                        // The cache is written before the map is filled, so the next call takes
                        // the cached branch above.
                        AntiFraudConfig.getInstance().setCellId(sid + "");
                        AntiFraudConfig.getInstance().setLac(lac + "");
                        AntiFraudConfig.getInstance().setSid(nid + "");

                        map.put("cid", sid + "");
                        map.put("lac", lac + "");
                        map.put("sid", nid + "");
                    }
                }
            } else {
                // Every phone type other than CDMA takes this branch and yields only cid and lac;
                // for example, a GsmCellLocation with cid 12345 and lac 678 gives
                // {"cid":"12345","lac":"678"}.
                if (AntiFraudConfig.getInstance().getCellId() != null &&
                        AntiFraudConfig.getInstance().getLac() != null) {
                    map.put("cid", AntiFraudConfig.getInstance().getCellId());
                    map.put("lac", AntiFraudConfig.getInstance().getLac());
                } else {
                    GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
                    if (gsmCellLocation != null) {
                        int cid = gsmCellLocation.getCid();
                        int lac = gsmCellLocation.getLac();

                        AntiFraudConfig.getInstance().setCellId(cid + "");
                        AntiFraudConfig.getInstance().setLac(lac + "");

                        map.put("cid", cid + "");
                        map.put("lac", lac + "");
                    }
                }
            }
        } catch (Exception e) {
            // The exception is logged, and the map is returned as it stands.
            Log2.error("","",e);
        }

        return map;
    }

    /**
     * 返回本地设置的 wifi 个数
     * @return 获取本地设置的wifi个数
     */
    public static int getConfiguredWifiCount(Context context) {

        // getWifiManager returns null without ACCESS_WIFI_STATE. A missing list counts as 0.
        WifiManager wifiManager = getWifiManager(context);

        if (wifiManager == null) {
            return 0;
        }
        List<WifiConfiguration> netWorkList = wifiManager.getConfiguredNetworks();
        return netWorkList != null ? netWorkList.size() : 0;
    }


    public static boolean isValidMacAddress(String bssid) {
        // Rejects null, empty and this one fixed address. Any other string passes, including a
        // malformed one.
        return !TextUtils.isEmpty(bssid) && !"02:00:00:00:00:00".equals(bssid);
    }

    public static int getProxyFlag() {
        // 1 when an http.proxyHost property is set, else 0.
        return hasProxy() ? 1 : 0;
    }

    private static String readWlanAddressFromInterface() {
        String wlanAddress = "";
        try {
            // Any failure in this block, including one during interface enumeration, is swallowed
            // and yields "".
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only an interface named wlan0, compared case-insensitively, is considered, and
                // the first match ends the search.
                if (nif == null || !"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length == 0) {
                    // A wlan0 with no hardware address gives "" immediately.
                    return wlanAddress;
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints each byte as two upper-case hex digits of its unsigned value, so
                    // (byte)0xAB gives "AB:". For example, bytes {0x0A, 0x1B} build "0A:1B:", and
                    // the trailing colon is deleted below to give "0A:1B".
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                wlanAddress = res1.toString();
                break;
            }
        } catch (Throwable e) {
            // ignore
        }
        return wlanAddress;
    }

    public static String getStackTraceString(Throwable tr) {
        if(tr == null) {
            return "Throwable is null !";
        }
        // There is no newline after the dashes, so the first frame's "at" text follows them on the
        // same line.
        StringBuilder err = new StringBuilder(tr.toString() + "\n-----");
        StackTraceElement[] trace = null;
        try {
            trace = tr.getStackTrace();
        } catch (Throwable t) {
           //ignore
        }
        if(trace != null && trace.length > 0) {
            StackTraceElement ste;
            for (int i = 0, len = trace.length; i < len; i++) {
                ste = trace[i];
                String clsName = ste.getClassName();
                // Frames whose class name starts with "rx." are left out.
                if( clsName != null && clsName.startsWith("rx.")){
                    continue;
                }

                err.append("at  ");
                err.append(clsName);
                err.append(".").append(ste.getMethodName());
                err.append("(");
                err.append(ste.getFileName());
                err.append(":").append(ste.getLineNumber()).append(")\n");

                // The length is checked after each frame is appended, so the result can pass 2000
                // characters by one frame line, and the remaining frames are dropped without any
                // marker.
                if(err.length() > 2000){
                    break;
                }
            }
        }
        return err.toString();
    }

    public static String getProxyHost() {
        // Reads the JVM system property, which is null when it is unset.
        return System.getProperty("http.proxyHost");
    }

    private static String readWlanAddressFromFile() {
        String wlanAddress = "";
        InputStreamReader is = null;
        LineNumberReader lnr = null;
        try {
            // Runs cat on the wlan0 sysfs address file and keeps the first output line, trimmed.
            // Any error or empty output gives "".
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            is = new InputStreamReader(pp.getInputStream());
            lnr = new LineNumberReader(is);
            // The loop ends at the first non-null line or at end of stream.
            for (String line = ""; line != null; ) {
                line = lnr.readLine();
                if (line != null) {
                    wlanAddress = line.trim();
                    break;
                }
            }
        } catch (Throwable e) {
            // ignore
        } finally {
            // Both readers are closed in finally, whether or not reading succeeded.
            IoUtils.closeQuietly(lnr, is);
        }
        return wlanAddress;

    }


    public static boolean hasProxy() {
        final String proxyHost = System.getProperty("http.proxyHost");
        // Only the http.proxyHost property is read, and an empty or unset value counts as no
        // proxy.
        return !TextUtils.isEmpty(proxyHost);
    }
}
