package com.zaltavel.component.antifraud.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.zaltavel.component.antifraud.behavior.BehaviorDataManager;
import com.zaltavel.component.antifraud.data.model.AntiRecord;
import com.zaltavel.component.antifraud.device.BatteryInfoUtils;
import com.zaltavel.component.antifraud.device.DeviceIdentifier;
import com.zaltavel.component.antifraud.device.DeviceInfoUtils;
import com.zaltavel.component.antifraud.device.KeyguardUtils;
import com.zaltavel.component.antifraud.device.NetworkUtils;
import com.zaltavel.component.antifraud.emulator.EmulatorChecker;
import com.zaltavel.component.antifraud.sensor.AccelerometerJsonMapper;
import com.zaltavel.component.antifraud.sensor.GyroscopeJsonMapper;
import com.zaltavel.component.antifraud.sensor.SensorTimeRange;
import com.zaltavel.component.antifraud.step.StepJsonMapper;
import com.zaltavel.component.baseinterface.net.ApiRequest;
import com.zaltavel.component.baseinterface.net.BaseCompatibleResultData;
import com.zaltavel.component.baseinterface.net.NetworkException;
import com.zaltavel.component.baseinterface.net.NetworkFacade;
import com.zaltavel.component.baseinterface.net.ResultCallback;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 反欺诈SDK入口：配置、场景配置请求、行为采集的开启，以及场景数据的采集与上报
 */
public class AntiFraudSdk {
    private static final String TAG = "AntiFraudSdk";
    /** 服务端地址的设置项；未设置时用 configure 给出的地址 */
    public static final String URL_PROPERTY = "fast.antifraud.base_url";

    private static Context appContext;
    private static String partner = "";
    private static String appKey = "";
    private static volatile boolean deviceInfoEnabled;
    private static volatile long intervalMillis = 5000L;
    private static volatile String serverUrl = "";
    private static volatile boolean sceneDataReady;
    private static volatile boolean homeLaunched;
    private static final SparseArray<AntiConfigItem> sceneConfig = new SparseArray<>();

    public static void initSdk(Context context, String partnerName, String key) {
        appContext = context.getApplicationContext();
        partner = partnerName;
        appKey = key;
    }

    /**
     * @param enableDeviceInfo 是否按间隔持续采集
     * @param interval         采集间隔，毫秒
     * @param url              服务端地址
     */
    public static void configure(boolean enableDeviceInfo, long interval, String url) {
        deviceInfoEnabled = enableDeviceInfo;
        intervalMillis = interval;
        serverUrl = System.getProperty(URL_PROPERTY, url);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getTag() {
        return TAG;
    }

    public static String getPartner() {
        return partner;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static boolean isDeviceInfoEnabled() {
        return deviceInfoEnabled;
    }

    public static int getIntervalSeconds() {
        return (int) (intervalMillis / 1000);
    }

    public static void setSceneDataReady(boolean ready) {
        sceneDataReady = ready;
    }

    public static boolean isSceneDataReady() {
        return sceneDataReady;
    }

    public static boolean isHomeLaunched() {
        return homeLaunched;
    }

    public static boolean hasSceneConfig() {
        synchronized (sceneConfig) {
            return sceneConfig.size() > 0;
        }
    }

    /**
     * 场景允许采集的数据类型；没有该场景的配置时为空
     */
    public static List<Integer> getSceneTypes(int sceneType) {
        List<Integer> types = new ArrayList<>();
        synchronized (sceneConfig) {
            AntiConfigItem item = sceneConfig.get(sceneType);
            if (item != null) {
                for (int type : item.dataTypes) {
                    types.add(type);
                }
            }
        }
        return types;
    }

    /**
     * 首页启动：请求场景配置，并开启默认场景(0)的行为采集
     */
    public static void onAppHomeLaunch(long delay, boolean force, AntiFraudCallback callback) {
        if (homeLaunched && !force) {
            return;
        }
        homeLaunched = true;
        BehaviorDataManager.getInstance().startScene(appContext, 0);
        requestConfig(callback);
    }

    public static void retryConfigRequest(AntiFraudCallback callback) {
        requestConfig(callback);
    }

    private static void requestConfig(final AntiFraudCallback callback) {
        ConfigRequest request = new ConfigRequest();
        request.partner = partner;
        request.app_key = appKey;
        request.setBaseUrl(serverUrl);
        NetworkFacade.sendRequest(request, ConfigResult.class, new ResultCallback<ConfigResult>() {
            @Override
            public void onSuccess(ConfigResult data) {
                synchronized (sceneConfig) {
                    sceneConfig.clear();
                    for (AntiConfigItem item : data.items) {
                        sceneConfig.put(item.sceneType, item);
                    }
                }
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(NetworkException e) {
                if (callback != null) callback.onFail(e);
            }
        });
    }

    /**
     * 设备数据：设备、网络、电池、锁屏与模拟器检查汇成一条记录
     */
    public static JSONObject collectDeviceRecord() {
        Context context = appContext;
        JSONObject record = new JSONObject();
        DeviceInfoUtils.putJson(record, "device_id", DeviceIdentifier.getDeviceId(context));
        DeviceInfoUtils.putJson(record, "model", DeviceInfoUtils.getDeviceModel());
        DeviceInfoUtils.putJson(record, "app_version", DeviceInfoUtils.getAppVersion());
        DeviceInfoUtils.putJson(record, "language", DeviceInfoUtils.getLanguage(context));
        DeviceInfoUtils.putJson(record, "network", NetworkUtils.getNetworkTypeName(context));
        DeviceInfoUtils.putJson(record, "proxy", NetworkUtils.hasProxy());
        DeviceInfoUtils.putJson(record, "battery", BatteryInfoUtils.readBatteryStatus(context) != null);
        DeviceInfoUtils.putJson(record, "secured", KeyguardUtils.isDeviceSecured(context));
        DeviceInfoUtils.putJson(record, "emulator", EmulatorChecker.isEmulator(context));
        DeviceInfoUtils.putJson(record, "rooted", DeviceIdentifier.isRooted());
        return record;
    }

    /**
     * 采集场景的数据（设备、行为、传感器、步数），连同 dataTypes 存为一条记录并上报；上报成功后删除该记录
     */
    public static void reportScene(int sceneType, int source, List<Integer> dataTypes, JSONObject actionInfo) {
        long now = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        DeviceInfoUtils.putJson(data, "source", source);
        DeviceInfoUtils.putJson(data, "data_types", new JSONArray(dataTypes));
        DeviceInfoUtils.putJson(data, "action_info", actionInfo);
        DeviceInfoUtils.putJson(data, "device", collectDeviceRecord());
        DeviceInfoUtils.putJson(data, "behavior", BehaviorDataManager.getInstance().drainScene(sceneType));
        SensorTimeRange range = new SensorTimeRange(now - intervalMillis * 60, now);
        DeviceInfoUtils.putJson(data, "acc", new AccelerometerJsonMapper().toJsonArray(range));
        DeviceInfoUtils.putJson(data, "gyro", new GyroscopeJsonMapper().toJsonArray(range));
        DeviceInfoUtils.putJson(data, "step", new StepJsonMapper().toJsonObject(AntiConfigPrefs.getInstance().getLastStepTime()));
        final AntiRecord record = new AntiRecord();
        record.setScene(sceneType);
        record.setUid(DeviceIdentifier.getDeviceId(appContext));
        record.setData(data.toString());
        record.setTime(now);
        record.save();
        ReportRequest request = new ReportRequest();
        request.scene = sceneType;
        request.partner = partner;
        request.data = record.getData();
        request.setBaseUrl(serverUrl);
        NetworkFacade.sendRequest(request, ReportResult.class, new ResultCallback<ReportResult>() {
            @Override
            public void onSuccess(ReportResult result) {
                for (AntiRecord saved : AntiRecord.queryAll()) {
                    if (saved.getTime() == record.getTime() && saved.getScene() == record.getScene()) {
                        saved.deleteById();
                    }
                }
            }

            @Override
            public void onError(NetworkException e) {
                DeviceInfoUtils.logWarn(TAG, "report scene " + record.getScene() + " failed: " + e.getMessage());
            }
        });
    }

    /**
     * 这些数据类型需要而尚未授予的运行时权限：通讯录(13)要 READ_CONTACTS；已安装应用(12)不需要运行时权限
     *
     * @param skipDenied 为 true 时不列出用户已拒绝过的权限
     */
    public static List<String> getMissingPermissions(List<Integer> dataTypes, boolean skipDenied) {
        List<String> missing = new ArrayList<>();
        String contacts = Manifest.permission.READ_CONTACTS;
        if (dataTypes != null && dataTypes.contains(13) && appContext != null
                && ContextCompat.checkSelfPermission(appContext, contacts) != PackageManager.PERMISSION_GRANTED
                && !(skipDenied && AntiConfigPrefs.getInstance().getDeniedPermissions().contains(contacts))) {
            missing.add(contacts);
        }
        return missing;
    }

    public static void requestPermissions(Activity activity, List<String> permissions, int requestCode) {
        if (activity != null && permissions != null && !permissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 记下用户拒绝过的权限；之后授予的从中去掉
     */
    public static void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        Set<String> denied = AntiConfigPrefs.getInstance().getDeniedPermissions();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                denied.remove(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        AntiConfigPrefs.getInstance().setDeniedPermissions(denied);
    }

    /**
     * 场景内采集已安装应用/通讯录的次数加一
     */
    public static void updateSceneStats(int sceneType, boolean app, boolean contact) {
        AntiConfigPrefs prefs = AntiConfigPrefs.getInstance();
        if (app) prefs.setSceneValue(sceneType, "app_count", prefs.getSceneValue(sceneType, "app_count") + 1);
        if (contact) prefs.setSceneValue(sceneType, "contact_count", prefs.getSceneValue(sceneType, "contact_count") + 1);
    }

    /**
     * 记下场景内采集已安装应用/通讯录的时间
     */
    public static void updateSceneTimestamps(int sceneType, boolean app, boolean contact) {
        long now = System.currentTimeMillis();
        if (app) AntiConfigPrefs.getInstance().setSceneValue(sceneType, "app_time", now);
        if (contact) AntiConfigPrefs.getInstance().setSceneValue(sceneType, "contact_time", now);
    }

    /**
     * 标记场景已配置（无需再申请权限）
     */
    public static void setSceneConfig(int sceneType) {
        AntiConfigPrefs.getInstance().setSceneValue(sceneType, "config", 1);
    }

    /**
     * 标记场景已走完采集
     */
    public static void setSceneFlag(int sceneType) {
        AntiConfigPrefs.getInstance().setSceneValue(sceneType, "flag", 1);
    }

    public static class ConfigRequest extends ApiRequest {
        public String partner;
        public String app_key;

        public ConfigRequest() {
            super("antifraud", "config", "get");
        }
    }

    public static class ConfigResult extends BaseCompatibleResultData {
        public List<AntiConfigItem> items = new ArrayList<>();

        @Override
        public boolean parseData(JSONObject data) {
            JSONArray scenes = data.optJSONArray("scenes");
            for (int i = 0; scenes != null && i < scenes.length(); i++) {
                items.add(AntiConfigItem.fromJson(scenes.optJSONObject(i)));
            }
            return scenes != null;
        }
    }

    public static class ReportRequest extends ApiRequest {
        public int scene;
        public String partner;
        public String data;

        public ReportRequest() {
            super("antifraud", "report", "upload");
        }
    }

    public static class ReportResult extends BaseCompatibleResultData {
        @Override
        public boolean parseData(JSONObject data) {
            return data.optBoolean("stored");
        }
    }
}
