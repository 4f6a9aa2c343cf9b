/*
 * Detects an emulator from separate heuristics: build properties (model, manufacturer,
 * fingerprint, ro.kernel.qemu), QEMU device files or a goldfish tty driver, and an x86 CPU ABI.
 * isEmulator runs them in that order and stops at the first positive. It caches the outcome in two
 * static volatile flags, so later calls skip the checks. getSystemProperty reads system properties
 * through reflection on android.os.SystemProperties and skips this from API 27, so property-based
 * checks then see only their default values.
 */
package com.zaltavel.component.antifraud.emulator;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zaltavel.component.antifraud.core.AntiConfigPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * 模拟器检查方法
 */
public class EmulatorChecker {
    private static final String TAG = "EmuCheckUtil";
    /**
     * emulatorDetected is written before checked, so a thread that sees checked as true also sees
     * the final result. Threads that race before that point may each run the checks.
     */
    private static volatile boolean checked,emulatorDetected;
    private static String[] qemuDevicePaths = {"/dev/socket/qemud", "/dev/qemu_pipe"};
    private static String[] qemuDriverNames = {"goldfish"};

    /**
     * 检查是否是模拟器，结果只计算一次
     */
    public static boolean isEmulator(Context context) {
        // The result is cached for the life of the process, so a later change to the stored x86
        // value in AntiConfigPrefs is not seen.
        if(checked){
            return emulatorDetected;
        }
        if (hasEmulatorProps()) {
            emulatorDetected = true;
            checked = true;
            return true;
        }
        if (hasQemuSignal()) {
            emulatorDetected = true;
            checked = true;
            return true;
        }
        if(hasX86Abi(context)){
            emulatorDetected = true;
            checked = true;
            return true;
        }
        emulatorDetected = false;
        checked = true;
        return false;
    }

    /**
     * 检查是否x86
     */
    public static boolean hasX86Abi(Context context){
        // From API 27 getSystemProperty returns Build.UNKNOWN, which never contains x86, so the
        // stored x86 flag decides there.
        String abi = getSystemProperty("ro.product.cpu.abi", Build.UNKNOWN);
        if(abi != null && abi.toLowerCase().contains("x86")){
            return true;
        }
        // The stored value has three states: a negative value (-1 when unset) means unknown and
        // counts as false, 0 means not x86, and any positive value means x86.
        int x86 = AntiConfigPrefs.getInstance().getX86(-1);
        if(x86 < 0){
            return false;
        }
        return x86 > 0;
    }

    /**
     * 检查是否64位
     */
    public static boolean is64Bit() {
        try {
            // Below API 21 the result is false without reflection. Otherwise
            // VMRuntime.getRuntime().is64Bit() is called reflectively, and any failure or
            // non-Boolean result also gives false.
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            Class<?> clazz = Class.forName("dalvik.system.VMRuntime");
            Method getRuntime = clazz.getDeclaredMethod("getRuntime");
            Object runtime = getRuntime.invoke(null);
            if (runtime == null) {
                return false;
            }
            Method is64Bit = clazz.getDeclaredMethod("is64Bit");
            Object result = is64Bit.invoke(runtime);
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        } catch (Throwable e) {
            logError(TAG, "is64Bit", e);
        }
        return false;
    }

    /**
     * 模拟器文件
     */
    private static boolean hasQemuFile() {
        // True as soon as either QEMU device path exists.
        for (String path : qemuDevicePaths) {
            File file = new File(path);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查找驱动文件
     */
    private static boolean hasGoldfishDriver() {
        File tty = new File("/proc/tty/drivers");
        if (tty.exists() && tty.isFile() && tty.canRead()) {
            // Only the first 1024 bytes of /proc/tty/drivers are read, in a single read call. A
            // driver name beyond that point goes unnoticed, and a failed read leaves the buffer
            // unfilled, so no match is found.
            byte[] content = new byte[1024];
            try {
                InputStream in = new FileInputStream(tty);
                in.read(content);
                in.close();
            } catch (Throwable e) {
            }
            try {
                String s = new String(content);
                for (String mark : qemuDriverNames) {
                    if (s.contains(mark)) {
                        return true;
                    }
                }
            } catch (Throwable e) {
            }
        }
        return false;
    }

    /**
     * 判断qemu信号
     */
    public static boolean hasQemuSignal() {
        // Short-circuits, so the driver file is read only when neither device path exists.
        return hasQemuFile() || hasGoldfishDriver();
    }


    private static void logInfo(String tag,String message){
        Log.i(tag,message);
    }
    /**
     * 根据机型、厂商、指纹及系统属性判断模拟器
     */
    public static boolean hasEmulatorProps(){
        // Prefixing "" turns a null field into "null", so toLowerCase cannot throw. Matching is by
        // substring, e.g. a model of "Android SDK built for x86" matches "sdk".
        String device = "" + Build.MODEL;
        device = device.toLowerCase();
        if (device.contains("sdk") || device.contains("emulator")) {
            return true;
        }
        device = "" + Build.MANUFACTURER;
        device = device.toLowerCase();
        if (device.contains("unknown") || device.contains("genymotion")) {
            return true;
        }
        device = "" + Build.FINGERPRINT;
        device = device.toLowerCase();
        // Any one of the four fingerprint substrings is enough.
        if (device.contains("generic") || device.contains("vbox")
                || device.contains("test-keys") || device.contains("google_sdk")) {
            return true;
        }
        // Only an exact "1" counts; from API 27 the read returns null and this check never fires.
        String qemu = getSystemProperty("ro.kernel.qemu", null);
        if ("1".equals(qemu)) {
            return true;
        }
        return false;
    }



    /**
     * 读取系统属性
     * @param property 属性名
     * @param defaultValue 读取失败时的默认值
     */
    public static String getSystemProperty(String property, String defaultValue) {
        // An empty name, or API 27 and above, returns defaultValue without touching
        // SystemProperties.
        if (TextUtils.isEmpty(property)) {
            return defaultValue;
        }
        if (Build.VERSION.SDK_INT >= 27) {
            return defaultValue;
        }
        Class<?> clz = null;
        try {
            // Tries native_get(String) first and returns defaultValue when it yields null. If that
            // throws, it falls back to get(String) on the same class, and returns defaultValue if
            // the class itself could not be loaded.
            clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("native_get", String.class);
            method.setAccessible(true);
            String result = (String) method.invoke(clz, property);
            return result != null ? result : defaultValue;
        } catch (Throwable exception) {
            try {
                if (clz == null) {
                    return defaultValue;
                }
                Method method = clz.getDeclaredMethod("get", String.class);
                method.setAccessible(true);
                Object result = method.invoke(clz, property);
                // A non-String or null result from get keeps the caller's defaultValue.
                if (result != null && result instanceof String) {
                    defaultValue = (String) result;
                }
                return defaultValue;
            } catch (Throwable ignored) {
            }
            return defaultValue;
        }
    }
    private static void logError(String tag,String message,Throwable e){
        Log.e(tag,message,e);
    }
}
