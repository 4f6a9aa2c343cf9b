/*
 * Static helpers that read device identifiers, SIM and phone data, screen size, process name and
 * locale, plus a root check. Most getters first ask AntiFraudConfig for a registered provider and
 * fall back to TelephonyManager only when none is set. getTelephonyManager returns null without
 * READ_PHONE_STATE, so those getters then return null or empty. getDeviceId tries a fingerprint
 * string, then a custom provider, then getAndroidId. getAndroidId chains through getImei, SIM
 * serial, subscriber id and getSerialNumber, and getImei keeps ParamStore and AntiConfigPrefs in
 * sync under the key "imei".
 */
package com.zaltavel.component.antifraud.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zaltavel.component.antifraud.config.AntiFraudConfig;
import com.zaltavel.component.antifraud.core.AntiConfigPrefs;
import com.zaltavel.component.antifraud.finger.DeviceFingerManager;
import com.zaltavel.component.antifraud.finger.DeviceIdProvider;
import com.zaltavel.component.baseinterface.ParamStore;
import com.zaltavel.component.baseinterface.log.Log2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

public class DeviceIdentifier {
	/**
	 * getAndroidId returns this when every source comes back empty, and also treats an ANDROID_ID
	 * equal to it as unusable, which starts the fallback chain.
	 */
	public static final String FALLBACK_ID = "9774d56d682e549c";

	/**
	 * getDeviceId consults this only when the fingerprint string is empty; being static, one
	 * provider serves the whole process and a later set replaces it.
	 */
	private static DeviceIdProvider customIdProvider;

	/**
	 * 自定义返回deviceId的方法
	 */
	public static void setCustomIdProvider(DeviceIdProvider provider) {
		// Passing null makes getDeviceId fall back to getAndroidId again.
		customIdProvider = provider;
	}

	/**
	 * 获取手机的唯一标识
	 * 
	 * @return {String}
	 */
	@SuppressLint({ "HardwareIds", "MissingPermission" })
	public static String getDeviceId(Context context) {
		// A non-empty fingerprint always wins; the custom provider and ANDROID_ID are reached only
		// when it is empty.
		String deviceId = DeviceFingerManager.getFingerString();
		if (!TextUtils.isEmpty(deviceId)) {
			return deviceId;
		}
		if (customIdProvider != null) {
			// The provider's result is returned as-is, even if empty, so getAndroidId is not
			// consulted once a provider is set.
			return customIdProvider.getId();
		}
		return getAndroidId(context);
	}
	@SuppressLint("HardwareIds")
	public static String getAndroidId(Context context) {
		String androidId = "";
		// A null context yields an empty string rather than FALLBACK_ID.
		if (context == null) {
			return androidId;
		}
		try {
			androidId = android.provider.Settings.Secure.getString(
					context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			if (!TextUtils.isEmpty(androidId)) {
				androidId = androidId.trim();
			}
			// ANDROID_ID counts as unusable when it is empty, equal to FALLBACK_ID, or made only
			// of zeros, e.g. "0000" becomes "" once zeros are removed. Only then are IMEI, SIM
			// serial, subscriber id and hardware serial tried in that order, and the first
			// non-empty one is returned.
			if (TextUtils.isEmpty(androidId) || FALLBACK_ID.equals(androidId) || TextUtils.isEmpty(androidId.replaceAll("0", ""))) {
				androidId = getImei(context);
				if (!TextUtils.isEmpty(androidId)) {
					return androidId;
				}
				TelephonyManager tm = getTelephonyManager(context);
				// Without READ_PHONE_STATE tm is null, so both SIM-based steps are skipped even if
				// config providers are registered.
				if (tm != null) {
					//SimSerialNumber
					if(AntiFraudConfig.getInstance().getSimSerialProvider() != null){
						androidId = AntiFraudConfig.getInstance().getSimSerialProvider().getValue();
					}else {
						androidId = tm.getSimSerialNumber();
					}
					if (!TextUtils.isEmpty(androidId)) {
						return androidId;
					}
					//SubscriberId
					if(AntiFraudConfig.getInstance().getSubscriberIdProvider() != null){
						androidId = AntiFraudConfig.getInstance().getSubscriberIdProvider().getValue();
					}else {
						androidId = tm.getSubscriberId();
					}
					if (!TextUtils.isEmpty(androidId)) {
						return androidId;
					}
				}
				//兜底从系统中查找
				androidId = getSerialNumber(context);
			}
			// A usable ANDROID_ID arrives here already trimmed; an exhausted chain yields
			// FALLBACK_ID.
			return TextUtils.isEmpty(androidId)? FALLBACK_ID : androidId.trim();
		} catch (Exception e) {
			// Any exception, e.g. from a telephony call, is reported and makes the result an empty
			// string, not FALLBACK_ID.
			DeviceInfoUtils.reportError(e);
		}
		return "";
	}

	@SuppressLint("HardwareIds")
	public static String getImei(Context context) {
		// Lookup order is ParamStore, then AntiConfigPrefs, then the configured IMEI provider,
		// then TelephonyManager below API 29. Whichever source answers is copied into the other
		// stores, so later calls are served from ParamStore.
		String imei = ParamStore.getString("imei", null);
		if (!TextUtils.isEmpty(imei)) {
			AntiConfigPrefs.getInstance().setImei(imei);
			return imei;
		}
		imei = AntiConfigPrefs.getInstance().getImei();
		if (!TextUtils.isEmpty(imei)) {
			ParamStore.put("imei", imei);
			return imei;
		}
		// A registered provider's value is stored and returned even if empty, so TelephonyManager
		// is not queried while a provider exists.
		if(AntiFraudConfig.getInstance().getImeiProvider() != null){
			imei = AntiFraudConfig.getInstance().getImeiProvider().getValue();
			ParamStore.put("imei", imei);
			AntiConfigPrefs.getInstance().setImei(imei);
			return imei;
		}
		// From API 29 the device id is not read here, so imei stays null unless a store or
		// provider supplied it.
		if(Build.VERSION.SDK_INT < 29) {
			TelephonyManager tm = getTelephonyManager(context);
			if (tm != null) {
				imei = tm.getDeviceId();
			}
		}
		// Empty results are not cached, so the whole lookup repeats on the next call.
		if (!TextUtils.isEmpty(imei)) {
			ParamStore.put("imei", imei);
			AntiConfigPrefs.getInstance().setImei(imei);
		}
		return imei;
	}

	/**
	 * 获取subscriberId
	 */
	@SuppressLint("HardwareIds")
	public static String getSubscriberId(Context context){
		// Provider first; without a provider and without READ_PHONE_STATE the result is null.
		if(AntiFraudConfig.getInstance().getSubscriberIdProvider() != null){
			return AntiFraudConfig.getInstance().getSubscriberIdProvider().getValue();
		}
		TelephonyManager tm = getTelephonyManager(context);
		if (tm != null) {
			return tm.getSubscriberId();
		}
		return null;
	}

	/**
	 * 获取simSerial Number
	 */
	@SuppressLint("HardwareIds")
	public static String getSimSerialNumber(Context context){
		// Same order as getSubscriberId: the provider, then TelephonyManager, else null.
		if(AntiFraudConfig.getInstance().getSimSerialProvider() != null){
			return AntiFraudConfig.getInstance().getSimSerialProvider().getValue();
		}
		TelephonyManager tm = getTelephonyManager(context);
		if (tm != null) {
			return tm.getSimSerialNumber();
		}
		return null;
	}

	/**
	 * 获取simOperator
	 */
	public static String getSimOperator(Context context){
		if(AntiFraudConfig.getInstance().getSimOperatorProvider() != null){
			return AntiFraudConfig.getInstance().getSimOperatorProvider().getValue();
		}
		TelephonyManager tm = getTelephonyManager(context);
		if (tm != null) {
			return tm.getSimOperator();
		}
		return null;
	}

	/**
	 * 获取手机类型
	 */
	public static String getPhoneType(Context context){
		if(AntiFraudConfig.getInstance().getPhoneTypeProvider() != null){
			return AntiFraudConfig.getInstance().getPhoneTypeProvider().getValue();
		}
		TelephonyManager tm = getTelephonyManager(context);
		if (tm != null) {
			// The int phone type becomes its decimal string, e.g. 1 becomes "1".
			return tm.getPhoneType() + "";
		}
		return null;
	}

	@SuppressLint("HardwareIds")
	public static String getAndroidIdOrEmpty(Context context) {
		// Unlike getAndroidId, this returns the raw trimmed ANDROID_ID with no fallback chain; any
		// Throwable, including one from a null context, leaves the result empty.
		String androidId = "";
		try {
			String value = android.provider.Settings.Secure.getString(
					context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			if (value != null) {
				androidId = value.trim();
			}
		}catch(Throwable e){

		}
		return androidId;
	}


	@SuppressLint({"unchecked","HardwareIds"})
	public static String getSerialNumber(Context context) {
		// A registered serial provider bypasses the API-level and permission checks below.
		if(AntiFraudConfig.getInstance().getSerialProvider() != null){
			return AntiFraudConfig.getInstance().getSerialProvider().getValue();
		}
		String serial = null;
		if (Build.VERSION.SDK_INT >= 29) {
			return "";
		}
		// API 26 to 28 require READ_PHONE_STATE and call Build.getSerial through reflection, and
		// any failure leaves serial null. Older levels read the Build.SERIAL field directly.
		if (Build.VERSION.SDK_INT >= 26) {
			try {
				int perm = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
				if (perm == PackageManager.PERMISSION_GRANTED) {
					Class<?> clazz = Class.forName("android.os.Build");
					Method method = clazz.getMethod("getSerial");
					if (method != null) {
						serial = (String) method.invoke(null, (Object[]) null);
					}
				}
			} catch (Throwable e) {
			}
		} else {
			serial = Build.SERIAL;
		}
		// Every path that does not use a provider returns a non-null string.
		if (serial == null) {
			serial = "";
		}
		return serial;
	}

	/**
	 * 获取手机号
	 */
	@SuppressLint("HardwareIds")
	public static String getPhoneNumber(Context context){
		// Without READ_PHONE_STATE this returns an empty string, whereas the other telephony
		// getters return null.
		if(AntiFraudConfig.getInstance().getPhoneNumberProvider() != null){
			return AntiFraudConfig.getInstance().getPhoneNumberProvider().getValue();
		}
		TelephonyManager tm = getTelephonyManager(context);
		if (tm != null) {
			return tm.getLine1Number();
		}
		return "";
	}

	/**
	 * 获取屏幕宽高的布置信息
	 */
	public static int[] getScreenSize(Context context){
		// The result is {widthPixels, heightPixels} of the default display, e.g. {1080, 2340}.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return new int[]{dm.widthPixels,dm.heightPixels};
	}

	/**
	 * 获取进程名称
	 */
	public static String getCurrentProcessName(Context context) {
		return getProcessNameByPid(context, android.os.Process.myPid());
	}

	/**
	 * 获取语言
	 */
	public static String getLocaleLanguage(Context context){
		// Gives the language code of the configuration's locale, such as "en".
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * 获取TelephonyManager，无READ_PHONE_STATE权限时返回null
	 */
	public static TelephonyManager getTelephonyManager(Context context){
		TelephonyManager tm = null;
		// The permission is checked first, so callers can read a null manager as a missing
		// permission and skip the telephony calls.
		if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
				== PackageManager.PERMISSION_GRANTED) {
			tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		}
		return tm;
	}


	/**
	 * 获取进程名称
	 */
	public static String getProcessNameByPid(Context context, int pid) {
		// A null context or pid 0 is rejected at once; a null or empty process list, or no
		// matching pid, also yields null.
		if (context == null || pid == 0) {
			return null;
		}

		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager == null) {
			return null;
		}

		List<ActivityManager.RunningAppProcessInfo> services = activityManager.getRunningAppProcesses();
		if (services == null || services.size() == 0) {
			return null;
		}

		// Linear scan in which the first entry with a matching pid wins.
		for (ActivityManager.RunningAppProcessInfo info : services) {
			if (info.pid == pid) {
				return info.processName;
			}
		}
		return null;
	}

	/**
	 * 检测是否是ROOT过的手机
	 *
	 * @return true or false
	 */
	private static boolean hasSuBinary() {
		// Each directory gets "su" appended, e.g. /system/xbin/ becomes /system/xbin/su. The loop
		// stops at the first existing file whose listing shows an executable bit.
		String[] paths = {
				"/system/bin/",
				"/system/xbin/",
				"/system/sbin/",
				"/sbin/",
				"/vendor/bin/"
		};
		//to detect if there's su binary
		for (String path : paths) {
			path += "su";
			File file = new File(path);
			if (file.exists() && isSuExecutable(path)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 判断当前设备是否被ROOT
	 *
	 * @return true:当前设备被ROOT , false:当前设备没有被ROOT
	 */
	public static boolean isRooted() {
		//detect build type
		boolean test = false;
		// Three independent signals are combined with OR: test-keys in the build tags, a
		// Superuser.apk under /system/app, or an executable su binary.
		String tags = Build.TAGS;
		if (tags != null && tags.contains("test-keys")) {
			test = true;
		}

		//detect APK
		boolean superuserApk = false;
		try {
			File file = new File("/system/app/Superuser.apk");
			if (file.exists()) {
				superuserApk = true;
			}
		} catch (Throwable throwable) {
			// ignore this
		}

		//detect su binary
		boolean hasSuBinary = hasSuBinary();

		return test || superuserApk || hasSuBinary;
	}



	private static boolean isSuExecutable(String path) {
		Process process = null;
		try {
			//execute the shell command to detect if the su binary is executable
			process = Runtime.getRuntime().exec("ls -l " + path);
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String str = in.readLine();
			// In a listing such as "-rwxr-xr-x", character index 3 is the owner execute slot, so
			// 'x' or 's' counts as executable. Output that is shorter or missing counts as not
			// executable.
			if (str != null && str.length() >= 4) {
				String permission = str.substring(3, 4);
				if (permission.charAt(0) == 's' || permission.charAt(0) == 'x') {
					return true;
				}
			}
		} catch (IOException e) {
			Log2.error("", "", e);
		} finally {
			// The child process is destroyed in every case, including after the early return.
			if (null != process) {
				process.destroy();
			}
		}
		return false;
	}

}
