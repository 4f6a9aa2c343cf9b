/*
 * Provides static helpers that collect device, SIM, network, media and installed-app attributes
 * and return them as strings, numbers or JSON. Many getters first consult the AntiFraudConfig
 * singleton's caches and only then query system services. Some keep results in static fields for
 * the life of the process. The helpers that need no Context argument take the application context
 * from AntiFraudSdk, so that SDK must hold one before they are called. Failures are mostly turned
 * into empty or default values. Some are passed to reportError, which filters one network error
 * code and records the rest.
 */
package com.zaltavel.component.antifraud.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zaltavel.component.antifraud.config.AntiFraudConfig;
import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.antifraud.core.NetworkChecker;
import com.zaltavel.component.baseinterface.ParamStore;
import com.zaltavel.component.baseinterface.log.Log2;
import com.zaltavel.component.baseinterface.net.NetworkException;
import com.zaltavel.component.baseinterface.net.NetworkFacade;
import com.zaltavel.component.baseinterface.report.Report;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfoUtils {

  /**
   * Filled by the first package-manager lookup in getAppVersion and never cleared.
   */
  private static String cachedAppVersion;

  /**
   * Shared across calls. It is read and filled only inside the synchronized getInstalledApps.
   */
  private static JSONArray installedAppsCache;

  /**
   * 缓存的设备 UUID
   */
  private static volatile String cachedDeviceId;

  /**
   * The lookup order is a non-empty "app_version" entry in ParamStore, then the static cache, then
   * the package's versionName. That versionName is returned as is, and it may be null. Any failure
   * prints the stack trace and yields "".
   */
  public static String getAppVersion() {
      String versionCode = ParamStore.getString("app_version", null);
      if (!TextUtils.isEmpty(versionCode)) {
          return versionCode;
      }
    if (!TextUtils.isEmpty(cachedAppVersion)) {
      return cachedAppVersion;
    }

    try {
      Context appContext = getAppContext();
      PackageInfo pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
      cachedAppVersion = pi.versionName;
      return cachedAppVersion;

    } catch (Throwable e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * The brand is prefixed only when the model does not already contain it, compared
   * case-insensitively. For brand "abc", model "ABC One" stays "ABC One" and model "One" becomes
   * "abc One". If either value is empty, the model is returned unchanged.
   */
  public static String getDeviceModel() {
    String model = android.os.Build.MODEL;
    String brand = android.os.Build.BRAND;
    if(!TextUtils.isEmpty(model) && !TextUtils.isEmpty(brand)) {
      String lowercase = model.toLowerCase();
      boolean isModelContainsBrand = lowercase.contains(brand.toLowerCase());
      if(isModelContainsBrand) {
        return model;
      }
      return brand + " " + model;

    }
    return model;
  }

  public static String getLanguage(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage();
  }

  public static String randomUuid() {

    return UUID.randomUUID().toString();

  }

  /**
   * Never returns null. A present cache entry wins even when its value is null, and a
   * SecurityException from the telephony call is turned into "".
   */
  @SuppressLint("all")
  public static String getImsi() {
    String imsi = "";
    if (AntiFraudConfig.getInstance().getSubscriberIdCache() != null) {
      imsi = AntiFraudConfig.getInstance().getSubscriberIdCache().getValue();
      if (imsi == null){
        imsi = "";
      }
      return imsi;
    }
    TelephonyManager teleManager = NetworkUtils.getTelephonyManager(getAppContext());
    if (teleManager == null) {
      return imsi;
    }
    try {
      imsi = teleManager.getSubscriberId();
    } catch (SecurityException e) {
      imsi = null;
    }
    if (imsi == null){
      imsi = "";
    }
    return imsi;
  }


  /**
   * Get the SIM's serial number.
   * <p/>
   * Requires Permission:
   * {@link android.Manifest.permission#READ_PHONE_STATE READ_PHONE_STATE}
   *
   * @return the SIM's serial number
   */

  @SuppressLint("all")
  public static String getSimSerialNumber() {
    // Like getImsi, a cache entry wins and null becomes "". Unlike getImsi, a SecurityException
    // from getSimSerialNumber is not caught here.
    String serialNumber = "";

    if (AntiFraudConfig.getInstance().getSimSerialCache() != null) {
      serialNumber = AntiFraudConfig.getInstance().getSimSerialCache().getValue();
      if (serialNumber == null){
        serialNumber = "";
      }
      return serialNumber;
    }
    TelephonyManager teleManager = NetworkUtils.getTelephonyManager(getAppContext());
    if (teleManager != null) {
      serialNumber = teleManager.getSimSerialNumber();
      if (serialNumber == null){
        serialNumber = "";
      }
      return serialNumber;
    }
    return serialNumber;
  }


  /**
   * 由 android id、设备 id 与 SIM 序列号生成设备 UUID，首次生成后缓存
   * 需要权限 {@link android.Manifest.permission#READ_PHONE_STATE READ_PHONE_STATE}
   *
   * @return 设备 UUID
   */
  @SuppressLint("all")
  public static String getUniqueDeviceId(){
     // Deterministic for the same three inputs, and cached per process once computed.
     if (!TextUtils.isEmpty(cachedDeviceId)) {
      return cachedDeviceId;
    }

    String deviceId = "";
    String sim = "";
    Context context = getAppContext();
    try {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      if (tm != null) {
        // From API 29 the device id part stays "", whose hash is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              deviceId = "";
        } else {
          if (AntiFraudConfig.getInstance().getDeviceIdCache() != null) {
            // String concatenation turns a null value into the text "null", so a null id and an
            // empty id hash differently.
            deviceId += AntiFraudConfig.getInstance().getDeviceIdCache().getValue();
          } else {
            deviceId += tm.getDeviceId();
          }
        }

        if (AntiFraudConfig.getInstance().getSimSerialCache() != null) {
          sim += AntiFraudConfig.getInstance().getSimSerialCache().getValue();
        } else {
          sim += tm.getSimSerialNumber();
        }
      }

    } catch (Throwable throwable) {
    }

      String androidId = "";
    try {
      androidId += Settings.Secure.getString(
          context.getContentResolver(),
          Settings.Secure.ANDROID_ID);
    } catch (Throwable e) {
      reportError(e);
    }
    // The android id hash fills the high 64 bits. The low 64 bits are the device id hash shifted
    // left 32 OR the SIM hash. The int SIM hash is sign-extended, so a negative SIM hash sets all
    // upper 32 bits and hides the device id hash.
    UUID deviceUuid = new UUID(androidId.hashCode(),
        ((long) deviceId.hashCode() << 32) | sim.hashCode());
    cachedDeviceId =  deviceUuid.toString();
    return cachedDeviceId;
  }

  /**
   *  获取蓝牙 MAC 地址，取不到时走反射和系统设置
   * @return 蓝牙 MAC 地址
   */
  @SuppressLint("HardwareIds")
  public static String getBluetoothMac() {
    String macAddress = "";
    try {
      // 获取本地蓝牙适配器
      BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
      if (m_BluetoothAdapter != null) {
        if(ContextCompat.checkSelfPermission(getAppContext(),Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED){
          macAddress = m_BluetoothAdapter.getAddress();
        }
      }
    } catch (Throwable throwable) {
    }
    if (TextUtils.isEmpty(macAddress) || "02:00:00:00:00:00".equals(macAddress)) {
      return getBluetoothAddressFallback();
    }
    return macAddress;
  }



  /**
   * Only interfaces that are up and have at least one address count. A match means the name is
   * exactly tun0 or ppp0. Any error gives false.
   */
  public static boolean isVpnConnected() {
    try {
      Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
      if (niList != null) {
        for (NetworkInterface intf : Collections.list(niList)) {
          if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
            continue;
          }

          if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
            return true;
          }
        }
      }
    } catch (Throwable e) {
    }
    return false;
  }

  /***
   * 获取Build.TIME 并且转换成秒为单位
   *
   * @return Build.TIME/1000
   */
  public static long getBuildTime() {
    // Build.TIME is in milliseconds. Integer division drops the remainder, so 1999 ms gives 1
    // second.
    long buildTime = Build.TIME / 1000;
    return buildTime;
  }

  @SuppressLint("all")
  public static String getMacAddress() {
    // Returns whatever DeviceIdentifier.getSerialNumber yields for the application context.
    return DeviceIdentifier.getSerialNumber(getAppContext());
  }

  public static String getDeviceSignature() {
    return SystemInfoUtils.getSignature(getAppContext());
  }

  /**
   * A non-empty list is built once and then returned as the same shared array, so callers that
   * modify it change the cache. An empty cache, for example after a failed or empty package query,
   * is rebuilt on the next call. Apps flagged FLAG_SYSTEM are skipped. An entry whose label or
   * JSON fails is reported and left out.
   */
  public static synchronized JSONArray getInstalledApps() {
    if (installedAppsCache == null) {
      installedAppsCache = new JSONArray();
    }
    if (installedAppsCache.length() == 0) {
      final PackageManager pm = getAppContext().getPackageManager();
      if (pm == null) {
        return installedAppsCache;
      }
      List<PackageInfo> packages = null;
      try {
        packages = pm.getInstalledPackages(0);
      } catch (Throwable ex) {
      }
      if (packages == null || packages.size() <= 0) {
        return installedAppsCache;
      }
      for (PackageInfo packageInfo : packages) {
        if (packageInfo == null ||
            packageInfo.applicationInfo == null ||
            (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
          continue;
        }
        try {
          String appName = packageInfo.applicationInfo.loadLabel(pm).toString();
          JSONObject app = new JSONObject();
          app.put("name", appName);
          app.put("version", packageInfo.versionName);
          app.put("package_name", packageInfo.packageName);
          app.put("install_time", packageInfo.firstInstallTime);
          app.put("update_time", packageInfo.lastUpdateTime);
          installedAppsCache.put(app);
        } catch (Throwable throwable) {
          reportError(throwable);
        }
      }
    }
    return installedAppsCache;
  }

  /****
   * 获取网络时间与开机时长的差值
   *
   * @return 服务器时间（不可用时为本地时间）减去 SystemClock.elapsedRealtime()
   */
  public static long getNetworkTimeOffset() {
    // Server time below the threshold is treated as unavailable and replaced by the local wall
    // clock. Adding SystemClock.elapsedRealtime() to the result later reconstructs the chosen
    // current time.
    long now_ts = NetworkFacade.getServerTime();
    long true_now_ts = (now_ts < 1542874502000L) ? System.currentTimeMillis() : now_ts;
    return true_now_ts - SystemClock.elapsedRealtime();
  }

  public static long getNetworkTime() {
    long now_ts = NetworkFacade.getServerTime();
    // Same threshold rule as getNetworkTimeOffset, without the elapsed-time subtraction.
    return (now_ts < 1542874502000L) ? System.currentTimeMillis() : now_ts;
  }

  public static int getInstalledAppCount() {
    // May trigger the full package scan on first use.
    JSONArray installApps = getInstalledApps();
    return installApps == null ? 0 : installApps.length();
  }

  /**
   * 获取application 的 context
   * @return
   */
  private static Context getAppContext(){
    return AntiFraudSdk.getAppContext();
  }

  /**
   * First reads the adapter's private mService field and calls its getAddress method by
   * reflection. If that yields nothing, it reads the "bluetooth_address" secure setting. Every
   * failure is swallowed and null becomes "".
   */
  private static String getBluetoothAddressFallback() {
    String address = "";
    try {

      BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
      if (bluetoothAdapter != null) {
        Field field = BluetoothAdapter.class.getDeclaredField("mService");
        field.setAccessible(true);
        Object bluetoothManagerService = field.get(bluetoothAdapter);
        if (bluetoothManagerService != null) {
          Method method = bluetoothManagerService.getClass().getDeclaredMethod("getAddress");
          if (method != null) {
            method.setAccessible(true);
            Object obj = method.invoke(bluetoothManagerService);
            if (obj != null) {
              address = (String) obj;
            }
          }
        }
      }

    } catch (Throwable ignore) {

    }
    if (TextUtils.isEmpty(address)) {
      try {
        Context context = getAppContext();
        address =
            Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
      } catch (Throwable ignored) {

      }
    }

    if (address==null){
      return "";
    }
    return address;
  }

  public static int getAudioCount(Context context) {
    int cnt = 0;
    // Returns 0 without querying when NetworkChecker reports no storage permission.
    boolean hasPermission = NetworkChecker.hasStoragePermission(context);

    if (!hasPermission){
      return cnt;
    }

    String[] media = null;
    try {
      // A null projection selects all columns. The sort order has no effect on the count.
      Cursor c = context.getContentResolver().query(
          MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, media, null, null, MediaStore.Audio.Media.TITLE_KEY);//升序排列
      if (c != null) {
        cnt = c.getCount();
        c.close();
      }
    } catch (Exception exe) {
      reportError(exe);
    }
    return cnt;
  }

  /**
   * Counts rows in the external image thumbnails table, not in the images table. It returns 0
   * without storage permission or when the cursor is null.
   */
  public static int getImageCount(Context context) {
    int cnt = 0;

    boolean hasPermission = NetworkChecker.hasStoragePermission(context);
    if (!hasPermission) {
      return cnt;
    }

    try {
      String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
      Cursor c = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
      if (c != null) {
        cnt = c.getCount();
        c.close();
      }
    } catch (Exception exe) {
      reportError(exe);
    }
    return cnt;
  }

  public static void logError(String tag, String text) {

    Log2.error(tag, text);

  }

  public static void logWarn(String tag, String text) {
    Log2.warn(tag, text);
  }

  public static void logInfo(String tag, String text) {
    Log2.info(tag, text);
  }

  /**
   * Returns the default for an empty key or API 27 and above. Otherwise it calls
   * SystemProperties.native_get by reflection. The get method is tried only if that first attempt
   * throws. Any non-null result is returned, including an empty string.
   */
  @SuppressLint("PrivateApi")
  public static String getSystemProperty(String key, String defaultValue) {
    if (TextUtils.isEmpty(key) || Build.VERSION.SDK_INT >= 27) {
      return defaultValue;
    }
    Class<?> propertyClass = null;
    try {
      propertyClass = Class.forName("android.os.SystemProperties");
      Method method = propertyClass.getDeclaredMethod("native_get", new Class[]{String.class});
      if (method != null) {
        method.setAccessible(true);
        Object obj = method.invoke(propertyClass, new Object[]{key});
        if (obj != null) {
          return (String) obj;
        }
      }
      return defaultValue;
    } catch (Throwable e) {
      if (propertyClass == null) {
        return defaultValue;
      }
      try {
        Method getMethod = propertyClass.getDeclaredMethod("get", new Class[]{String.class});
        if (getMethod != null) {
          getMethod.setAccessible(true);
          Object obj = getMethod.invoke(propertyClass, new Object[]{key});
          if (obj != null) {
            return (String) obj;
          }
        }
        return defaultValue;
      } catch (Throwable t) {
        return defaultValue;
      }
    }
  }

  public static String formatTime(long times) {
    // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe. The
    // output uses the default time zone.
    SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    return sdr.format(new Date(times));
  }

  /**
   * Never returns null: a null object is replaced by a new one, which the caller must keep. An
   * empty key leaves the object unchanged. A put that throws is reported and the object is
   * returned without that key.
   */
  public static JSONObject putJson(JSONObject jsonObject, String key, Object value) {
    if(jsonObject == null) {
      jsonObject = new JSONObject();
    }
    if (TextUtils.isEmpty(key)){
      return jsonObject;
    }
    try {
      jsonObject.put(key, value);
    } catch (Exception exe) {
      reportError(exe);
    }
    return jsonObject;
  }

  public static void reportError(Throwable e) {
    // NetworkException with error code 1007 is dropped. Every other Throwable is recorded through
    // Report with fixed codes.
    if (e instanceof NetworkException && ((NetworkException) e).getErrorCode() == 1007){
      return;
    }
    Report.recordError(90080000, e, 8);
  }

  public static void logErrorWithThrowable(String tag, String message, Throwable t) {
    Log2.error(tag, message, t);
  }
}
