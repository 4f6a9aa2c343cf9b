/*
 * Static entry point for a payment flow on Android. A builder (with, setClientId, setDebug,
 * setJNI, init) fills static configuration and starts the analytics, network, web view, anti-fraud
 * and APM modules. After that, doFqlPay runs a pre-check and sends a check request, then opens
 * either the installed pay app or an in-app web page with the returned URL. Pay state lives in
 * shared static fields: payCallback marks a pay in progress, payResult holds its outcome, and
 * webPageOpen blocks a second web page. finishPay records the outcome, and endPay hands it to the
 * callback on the main thread and clears both guards.
 */
package com.ixlelor.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixlelor.apm.ApmMonitor;
import com.ixlelor.base.CheckBean;
import com.ixlelor.base.CheckScene;
import com.ixlelor.base.DeviceIdStore;
import com.ixlelor.base.Logger;
import com.ixlelor.base.UserDataManager;
import com.ixlelor.base.baseActivity.ActivityStack;
import com.ixlelor.bridge.NativeAppLauncher;
import com.ixlelor.bridge.NativeAppParams;
import com.ixlelor.bridge.PaySdkBridgeActivity;
import com.qualeza.fast.R;
import com.google.gson.JsonParser;
import com.ixlelor.jni.DefaultJniImpl;
import com.ixlelor.lbs.FqlLbsListener;
import com.ixlelor.lbs.FqlLbsService;
import com.ixlelor.lbs.FqlLocation;
import com.ixlelor.report.ErrorReporter;
import com.ixlelor.net.ApiRequest;
import com.ixlelor.net.CheckCallback;
import com.ixlelor.net.CookieManager;
import com.ixlelor.net.NetLog;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.NetworkRequests;
import com.ixlelor.net.core.NetUtils2;
import com.ixlelor.net.impl.JNIImpl;
import com.ixlelor.net.impl.NetworkLogListener;
import com.ixlelor.netadapter.AppInitializer;
import com.ixlelor.netadapter.AppLogAdapter;
import com.ixlelor.netadapter.NetworkAdapter;
import com.ixlelor.stat.UrlBuilder;
import com.ixlelor.tools.AppUtils;
import com.ixlelor.tools.ApmUtils;
import com.ixlelor.tools.ClickUtil;
import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.tools.PhoneUtils;
import com.ixlelor.tools.ThreadUtils;
import com.ixlelor.web.base.EnvConfig;
import com.ixlelor.web.view.WebViewSDKActivity;
import com.ixlelor.web.base.WebViewListener;
import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.baseinterface.net.NetworkFacade;
import com.zaltavel.component.baseinterface.report.Report;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 描述 支付SDK入口
 *
 */
public class FqlPaySDK {

    /**
     * 合作伙伴编号
     */
    private static final String CHANNEL_ID = "800";
    /**
     * 初始化时指定的合作伙伴编号Name
     */
    private static final String PAY_SDK_NAME = "pay_sdk";

    /**
     * 主线程Handler
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Application context used by all static helpers. It is set by the first with() call given a
     * non-null context and set again by doInit, so it can be non-null before init has succeeded.
     */
    private static Context appContext = null;
    /**
     * Defaults until loadSdkInfo reads the SDK's string resources during init; a version code
     * string that does not parse leaves the code at 0.
     */
    private static String sdkVersionName = "1.0.0";
    private static int sdkVersionCode = 0;

    /**
     * 缓存合作伙伴应用名称
     */
    private static String appName = "";
    /**
     * 缓存合作伙伴包名
     */
    private static String bundleId = "unknown";
    /**
     * 缓存合作伙伴版本名
     */
    private static String appVersionName = "1.0.0";
    /**
     * 缓存合作伙伴版本代码
     */
    private static int appVersionCode = 0;

    /**
     * 真正工作时的ClientId
     */
    private static String clientId = "";
    /**
     * 可以为空；此时需使用 真正工作时的ClientId ；否则优先使用此值
     */
    private static String compatClientId = "";

    /**
     * Read through getTitleColor; white until setCustomUI replaces it.
     */
    private static int titleColor = Color.WHITE;

    /**
     * 是否开启调试模式
     */
    private static boolean debugMode = false;
    /**
     * SDK是否已经初始化
     */
    private static volatile boolean initialized = false;

    /**
     * Web支付页面是否已经打开；用于防止重复打开
     */
    private static volatile boolean webPageOpen = false;

    /**
     * SDK支付回调，向外部暴露的支付结果回调接口
     */
    private static volatile PayCallback payCallback = null;
    /**
     * 支付结果对象
     */
    private static volatile PayResult payResult = new PayResult();
    /**
     * lbs服务
     */
    private static Class<? extends FqlLbsService> lbsServiceClass = null;
    /**
     * Created once by testGetLbs and reused on every later call.
     */
    private static FqlLbsListener lbsListener = null;
    //默认 开始进入动画
    private static int startEnterAnim = R.anim.ixlelor_start_enter;
    //默认 开始退出动画
    private static int startExitAnim = R.anim.ixlelor_start_exit;
    //默认 完成进入动画
    private static int finishEnterAnim = R.anim.ixlelor_finish_enter;
    //默认 完成退出动画
    private static int finishExitAnim = R.anim.ixlelor_finish_exit;
    /**
     * 初始化SDK需要的上下文
     */
    private Context context = null;
    /**
     * 串联构建器时 等待设置的ClientId
     */
    private String pendingClientId = "";

    /**
     * Builder value handed to NetLog by initNetwork; when it is left null, a DefaultJniImpl is
     * used instead.
     */
    private JNIImpl jniImpl = null;
    /**
     * 串联构建器时 是否是调试模式
     */
    private boolean debug = false;

    /**
     * Keeps the given context for doInit. Only the first time a non-null context arrives is its
     * application context stored globally, so getAppContext works even before init.
     */
    private FqlPaySDK(Context context) {
        this.context = context;
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * 设置支付结果回调
     *
     * @param callback 支付回调
     */
    public static PayCallback setPayCallback(PayCallback callback) {
        // Overwrites any stored callback without notifying it. Passing null is how endPay clears
        // the in-progress mark that doFqlPay checks. Returns the argument unchanged.
        payCallback = callback;
        return callback;
    }

    /**
     * 直接打开H5支付页面
     *
     * @param href     重定向页面的URL地址
     * @param callback 支付回调
     */
    public static void openWebPay(String href, PayCallback callback) {
        //直接拉起弹出 H5 页面
        openWebPayPage(href, callback);
    }

    /**
     * 初始化第三方SDK
     */
    private static void initThirdParty(Context context) {
        // The network and report delegates are installed before the anti-fraud SDK is initialised
        // and configured, and its scene-data flag starts out false.
        AppInitializer.init();
        NetworkFacade.setNetwork(new NetworkAdapter());
        Report.setDelegate(new AppLogAdapter());
        //初始化反欺诈SDK
        AntiFraudSdk.initSdk(context, PAY_SDK_NAME, "ANTIFRAUD_APP_KEY");
        AntiFraudSdk.configure(true, 5000L, "https://openfm.example/");
        AntiFraudSdk.setSceneDataReady(false);
    }

    /**
     * 清除用户数据
     */
    public static void clearUserData() {
        // Needs only the application context, which a with() call alone already sets, so this can
        // run before init completes.
        if (FqlPaySDK.getAppContext() == null) {
            Logger.warn("FqlPaySDK-Core", "clear user data fail, please init SDK first !");
            return;
        }
        UserDataManager.getInstance().clear();
        Logger.warn("FqlPaySDK-Core", "clear user data success !");
    }

    public static String getBundleId() {
        return bundleId;
    }

    /**
     * 调用支付SDK，会弹出一个Activity
     *
     * @param request  支付的数据对象
     * @param callback 支付回调
     */
    public static void doFqlPay(final PayRequest request, final PayCallback callback) {
        // A non-null stored callback means an earlier pay has not ended yet, so the new request is
        // dropped and its callback is never called.
        if (payCallback != null) {
            return;
        }
        // The callback is stored before validation so that the finishPay failures below record
        // their result for it. It is delivered by endPay, when the pay ends.
        payCallback = callback;
        // Both refusals happen before any SDK screen opens. With an empty activity stack,
        // finishPay posts endPay, and the callback receives code -1 with a fixed message.
        if (request == null) {
            finishPay(-1, "\u8bf7\u6c42\u5bf9\u8c61\u4e3a\u7a7a", null, true);
            return;
        }
        // Async init returns before this flag is set, so a pay started straight after init(true)
        // can end here.
        if (!initialized) {
            finishPay(-1, "\u8bf7\u5148\u521d\u59cb\u5316SDK", null, true);
            return;
        }
        // Looks up a device id only when none is stored yet; this runs on every pay.
        initDeviceId();
        // The anti-fraud pre-check picks the path: onReady continues with the check request, and
        // onError ends the pay with code -1 and the given message.
        PayPreChecker.initAntiFraud(FqlPaySDK.getAppContext(), new PayPreChecker.PreCheckListener() {
            @Override
            public void onReady(PreCheckResult result) {
                FqlPaySDK.startPay(request, callback, result);

            }

            @Override
            public void onError(String errorMsg) {
                finishPay(-1, errorMsg, null, true);
            }
        });
    }

    public static String getAppName() {
        return appName;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static int getSDKVersionCode() {
        return sdkVersionCode;
    }

    public static String getSDKVersionName() {
        return sdkVersionName;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * True only when PermissionUtils reports both camera and storage permissions.
     */
    public static boolean hasFacePermission(Context context) {
        return PermissionUtils.hasCameraAndStoragePermissions(context);
    }

    public static int getTitleColor() {
        return titleColor;
    }

    /**
     * 判断是否安装了支付App，见 {@link #isPayAppInstalled()}
     */
    public static boolean isFqlUser() {
        return isPayAppInstalled();
    }

    /**
     * 判断是否返回了允许权限
     */
    public static boolean isPermissionGranted(int[] grantResults) {
        // A null or empty array counts as not granted. Otherwise no entry may be
        // PERMISSION_DENIED; for example, {GRANTED, DENIED} gives false.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取有效的合作伙伴应用编号
     *
     * @return 返回有效的ClientId，可以为空
     */
    public static String getEffectiveClientId() {
        // A non-empty client_id from the last pay request's attach wins. For example, init with
        // "A" and attach client_id "B" gives "B", while an attach without one gives "A".
        return TextUtils.isEmpty(compatClientId) ? clientId : compatClientId;
    }

    /**
     * SDK是否已经初始化
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 获取设置的FqlLbsService
     */
    public static Class<? extends FqlLbsService> getLbsService() {
        return lbsServiceClass;
    }

    /**
     * 支付结束
     */
    public static void endPay() {
        // Delivery happens on the main thread whichever thread calls endPay.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The web-page guard is cleared first so that a later pay can open a page again.
                setWebPageOpen(false);
                PayCallback payCallback = getPayCallback();
                if (payCallback != null) {
                    // The callback is cleared before it is invoked, so a doFqlPay started inside
                    // onPayResult passes the in-progress check. With no callback stored, endPay
                    // only resets the flag.
                    setPayCallback(null);
                    payCallback.onPayResult(getPayResult());

                    Logger.info("FqlPaySDK-Core", getPayResult().toString());
                    // Reports the code and info of the result just delivered, then flushes the
                    // error reporter.
                    LinkedHashMap extra = new LinkedHashMap<>();
                    extra.put("ret_code", "" + getPayResult().getCode());
                    extra.put("ret_info", getPayResult().getInfo());
                    UrlBuilder.reportPage("FqlPaySDK.end_pay", extra);
                    ErrorReporter.flush();
                }
            }
        });
    }

    /**
     * 判断是否安装了支付App
     */
    public static boolean isPayAppInstalled() {
        // Without a context there is nothing to query, so the answer is false.
        Context context = getAppContext();
        if (context == null) {
            Logger.warn("FqlPaySDK-Core", "judge acme app installed fail, please init SDK first !");
            return false;
        }
        boolean b = AppUtils.isPayAppInstalled(context);
        Logger.info("FqlPaySDK-Core", "isAcmeAppInstalled = " + b);
        return b;
    }

    /**
     * The object is replaced each time a page or the app opens, so read it through this getter
     * instead of keeping an old reference.
     */
    public static PayResult getPayResult() {
        return payResult;
    }

    /**
     * SSLSocketFactory替换开关
     */
    public static void overrideSSLSocketFactory(boolean override) {
        CookieManager.setOverrideSSLSocketFactory(override);
    }

    public static PayCallback getPayCallback() {
        return payCallback;
    }

    /**
     * Locks this builder only; the initialized check is what turns repeat calls into no-ops. Each
     * failing step returns early and leaves initialized false, so init can be tried again.
     */
    private synchronized void doInit() {
        //防止重复初始化
        if (initialized) {
            Logger.warn("FqlPaySDK-Core", "have already init !");
            return;
        }
        // Applied before the checks, so debugMode follows this builder even when init then fails;
        // loadSdkInfo's debug dump below also relies on it.
        debugMode = debug;
        //context
        if (context == null) {
            Logger.error("FqlPaySDK-Core", "context is null !");
            return;
        }
        //clientId
        if (TextUtils.isEmpty(pendingClientId)) {
            Logger.error("FqlPaySDK-Core", "clientId is empty !");
            return;
        }
        //读取SDK版本信息
        loadSdkInfo(this.context = this.context.getApplicationContext());
        //读取接入方应用信息
        String bundle;
        String pkgVersionName;
        int pkgVersionCode;
        String name;
        // A failure while reading package info aborts init before any of the fields below is
        // assigned, so the defaults stay in place.
        try {
            bundle = context.getPackageName();
            //从包管理器中获取应用相关信息
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(bundle, 0);
            pkgVersionName = packageInfo.versionName;
            pkgVersionCode = packageInfo.versionCode;

            name = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (Throwable e) {
            Logger.exception("FqlPaySDK-Core", "init package failed !", e);
            return;
        }
        //set
        FqlPaySDK.appContext = this.context;
        FqlPaySDK.clientId = this.pendingClientId;
        FqlPaySDK.appName = name;
        FqlPaySDK.bundleId = bundle;
        FqlPaySDK.appVersionName = pkgVersionName;
        FqlPaySDK.appVersionCode = pkgVersionCode;
        FqlPaySDK.debugMode = debug;
        //init modules
        initAnalytics(this.context);
        initNetwork(this.context, this.debug, this.jniImpl);
        initWebView(this.context, this.debug);
        initThirdParty(this.context);
        ApmMonitor.start();
        ApmUtils.init(this.context);
        //初始化完成，上传日志
        UrlBuilder.reportPage("FqlPaySDK.start_init_sdk");
        //init done
        Logger.info("FqlPaySDK-Core", "init success !");
        // Set last, so isInitialized and the pay checks see true only after every module above has
        // started.
        FqlPaySDK.initialized = true;
    }

    /**
     * 获取设备号
     */
    private static void initDeviceId() {
        // A stored id is reused. Only when none is stored does this try the IMEI, and a thrown
        // exception just leaves deviceId empty.
        String deviceId = DeviceIdStore.getInstance().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = PhoneUtils.getImei(getAppContext());
            } catch (Throwable e) {
                Logger.warn("FqlPaySDK-Core", "get imei failed !");
            }
            // Only a non-empty value is saved and pushed to NetLog, which received the id stored
            // at init time and needs this update.
            if (!ClickUtil.isEmpty((Object) deviceId)) {
                DeviceIdStore.getInstance().setDeviceId(deviceId);
                NetLog.updateDeviceId(deviceId);
            }
        }
    }

    /**
     * 申请刷脸权限
     *
     * @param permissionRequestCode 请求码，回调中判断
     */
    public static void requestFacePermission(Activity activity, int permissionRequestCode) {
        // The three permissions are requested together. The answer arrives in the activity's
        // onRequestPermissionsResult with permissionRequestCode, where isPermissionGranted can
        // check the grant array.
        androidx.core.app.ActivityCompat.requestPermissions(
                activity,
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                permissionRequestCode
        );
    }

    /**
     * 对接出方暴露的UI配置接口
     */
    public static void setCustomUI(UIConfig uiConfig) {
        // A null config is ignored. Otherwise all five values are taken from it at once, replacing
        // the current ones, defaults included.
        if (uiConfig != null) {
            titleColor = uiConfig.getTitleColor();
            startEnterAnim = uiConfig.getStartEnterAnim();
            startExitAnim = uiConfig.getStartExitAnim();
            finishEnterAnim = uiConfig.getFinishEnterAnim();
            finishExitAnim = uiConfig.getFinishExitAnim();
        }
    }

    /**
     * 设置lbs定位服务
     */
    public static void setLbsService(Class<? extends FqlLbsService> serviceClass) {
        // Only subclasses are accepted: FqlLbsService itself is logged and ignored, while null is
        // stored and clears the service.
        if (serviceClass == FqlLbsService.class) {
            Logger.error("FqlPaySDK-LBS", "can't direct use FqlLbsService, please extend it!");
            return;
        }
        Context context = getAppContext();
        // Debug-only check that the service resolves from the manifest. A missing declaration is
        // logged, but the class is still stored.
        if (isDebugMode() && context != null && serviceClass != null && context.getPackageManager().resolveService(new Intent(context, serviceClass), 0) == null) {
            Logger.error("FqlPaySDK-LBS", "please declare " + serviceClass.getSimpleName() + " in AndroidManifest.xml");
        }
        lbsServiceClass = serviceClass;
    }

    /**
     * 拉起人脸识别界面
     */
    public static void startFaceRecognize(Context context, FaceParams faceParams, FaceCallback faceCallback) {
        FaceRecognitionLauncher.verify(context, faceParams, faceCallback);
    }

    /**
     * 打开Web支付页面
     *
     * @param href     跳转链接
     * @param callback 支付回调
     */
    private static void openWebPayPage(String href, PayCallback callback) {
        // Before init this returns silently, so the callback is neither stored nor called.
        if (!initialized) {
            return;
        }
        // Stored even when a web page is already open, which replaces the callback of that earlier
        // pay.
        payCallback = callback;
        openHostWebPage(href, callback);
    }

    /**
     * Debug helper that requests one location and shows it in a toast. It is synchronized on the
     * class, so the listener is created only once.
     */
    public static synchronized void testGetLbs() {
        Logger.info("FqlPaySDK-LBS", "testGetLbs");
        if (getAppContext() == null) {
            showToast("please init SDK first", Toast.LENGTH_SHORT);
            return;
        }
        if (getLbsService() == null) {
            showToast("please invoke setLbsService first", Toast.LENGTH_SHORT);
            return;
        }
        if (lbsListener == null) {
            lbsListener = new FqlLbsListener() {
                @Override
                public void onReceiveLocation(boolean success, FqlLocation fqlLocation) {
                    if (success && fqlLocation != null) {
                        showToast(fqlLocation.toString(), Toast.LENGTH_LONG);
                        Logger.info("FqlPaySDK-LBS", "testGetLbs----->" + fqlLocation.toString());
                    } else {
                        showToast("failed", Toast.LENGTH_SHORT);
                        Logger.info("FqlPaySDK-LBS", "testGetLbs----->failed");
                    }
                }
            };
        }
        FqlLbsService.setLbsListener(lbsListener);
        // The second argument is the current time in milliseconds divided by 3000, as text. Calls
        // within the same 3-second window therefore pass the same value; for example, 7500 ms
        // gives "2".
        FqlLbsService.startLocation(getAppContext(), (System.currentTimeMillis() / 3000) + "", getLbsService());
    }

    /**
     * 获取一个全新的FqlPaySDK实例，用于串联构建
     */
    public static FqlPaySDK with(Context context) {
        // Each call returns a fresh builder, and its settings take effect only when init runs.
        return new FqlPaySDK(context);
    }

    /**
     * {@link #init(boolean init)}
     */
    public void init() {
        // Defaults to asynchronous init.
        init(true);
    }

    /**
     * @param clientId 合作伙伴应用编号
     */
    public FqlPaySDK setClientId(String clientId) {
        // A null or empty value makes doInit log an error and stop.
        this.pendingClientId = clientId;
        return this;
    }

    /**
     * @param debug 是否是调试模式，可以修改第三方库的日志输出，{@link #isDebugMode()}
     */
    public FqlPaySDK setDebug(boolean debug) {
        // Copied to debugMode when doInit runs, and also passed to NetLog and EnvConfig.
        this.debug = debug;
        return this;
    }

    /**
     * @param jniImpl 初始化全局Jni接口
     */
    public FqlPaySDK setJNI(JNIImpl jniImpl) {
        this.jniImpl = jniImpl;
        return this;
    }

    /**
     * {@link #init(boolean init)}
     */
    public static void initSdk(FqlPaySDK sdk) {
        // Runs doInit on the calling thread; init(true) reaches this through ThreadUtils.execute.
        sdk.doInit();
    }

    private static void initAnalytics(Context context) {
        // Reads whatever device id is stored at this moment, which may still be empty until
        // initDeviceId runs at the first pay.
        ErrorReporter.init(context, FqlPaySDK.getSDKVersionName(), DeviceIdStore.getInstance().getDeviceId(), FqlPaySDK.getChannelId());
    }

    /**
     * 尝试打开支付App
     *
     * @param href     重定向链接
     * @param callback 支付回调
     */
    private static synchronized boolean openNativeApp(String href, PayCallback callback) {
        // An open web page does not block the app launch; it is only logged.
        if (webPageOpen) {
            Logger.warn("FqlPaySDK-Core", "have already open acme web page without result callback, now call native app again !");
        }
        // The params carry the URL, the host app's and the SDK's names and versions, and
        // PaySdkBridgeActivity as the callback activity.
        NativeAppParams params = new NativeAppParams();
        params.setUrl(href);
        params.setAppName(getAppName());
        params.setBundleId(getBundleId());
        params.setAppVersionName(getAppVersionName());
        params.setAppVersionCode(getAppVersionCode());
        params.setSdkVersionName(getSDKVersionName());
        params.setSdkVersionCode(getSDKVersionCode());
        params.setCallbackActivity(PaySdkBridgeActivity.class.getName());
        // Only after a successful launch is payResult reset and onOpenSuccess called; webPageOpen
        // is left untouched. A false return lets the caller fall back to the web page.
        if (NativeAppLauncher.launch(params)) {
            payResult = new PayResult();
            if (callback != null) {
                callback.onOpenSuccess();
            }
            return true;
        }
        return false;
    }

    /**
     * 初始化SDK，这里面包括初始化各个重要的模块，以便为功能的正常使用做好准备；
     *
     * @param async 是否异步 默认true 异步
     */
    public void init(final boolean async) {
        //防止重复初始化
        if (initialized) {
            Logger.warn("FqlPaySDK-Core", "have already init !");
            return;
        }
        // Async init returns at once, so isInitialized stays false until the background run of
        // doInit finishes.
        if (async) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    initSdk(FqlPaySDK.this);
                }
            });
        } else {
            this.doInit();
        }
    }

    public static void startPay(final PayRequest request, final PayCallback callback, PreCheckResult result) {
        // Called by doFqlPay once the anti-fraud pre-check reports ready.
        requestCheckAndPay(request, callback, result);
    }

    public static String getAppVersionName() {
        return appVersionName;
    }

    public static String getChannelId() {
        return CHANNEL_ID;
    }

    /**
     * 构建一个SDK可以识别的UA
     */
    public static String buildUserAgent(String origin) {
        // One trailing ";" is dropped so the SDK's segments do not produce ";;". For example,
        // "Mozilla/5.0;" becomes "Mozilla/5.0;ixlelor_paysdk_android_…". A null origin is rendered
        // as the text "null".
        if (origin != null && origin.endsWith(";")) {
            origin = origin.substring(0, origin.length() - 1);
        }
        // client_id follows the last pay request's attach when it carried one, so the string can
        // change between pays.
        return (origin + ";ixlelor_paysdk_android_" + getSDKVersionName() + ";bundle_id=" + getBundleId() + ";client_id=" + getEffectiveClientId() + ";");
    }

    /**
     * 尝试打开可能存在的支付App
     *
     * @param href     重定向链接
     * @param callback 支付回调
     * @return 是否打开成功
     */
    public static boolean tryOpenNativeApp(String href, PayCallback callback) {
        return openNativeApp(href, callback);
    }

    /**
     * 请求检验获取链接
     *
     * @param request  支付请求
     * @param callback 支付回调
     */
    private static void requestCheckAndPay(final PayRequest request, final PayCallback callback, final PreCheckResult preCheckResult) {
        //兼容合作伙伴的ClientId
        setCompatClientId(request.getAttach());
        //场景类，包含必要字段 ： 合作伙伴编号
        CheckScene scene = new CheckScene();
        // Read after setCompatClientId, so an attach client_id overrides the init one for this
        // request.
        scene.client_id = getEffectiveClientId();
        scene.redirect_uri = request.getRedirectUrl();
        JSONObject attach = request.getAttach();
        if (attach != null) {
            // The org.json attach is converted to a Gson object through its text form. If that
            // fails, the error is toasted and logged, and the request is still sent with
            // scene.attach left unset.
            try {
                scene.attach = JsonParser.parseString(attach.toString()).getAsJsonObject();
            } catch (Throwable e) {
                showToast(e.getMessage(), Toast.LENGTH_SHORT);
                Logger.exception("FqlPaySDK-Core", "attach convert fail", e);
            }
        }
        //发起网络请求
        NetworkRequests.send(new ApiRequest(new CheckCallback() {
            public void handleCheckBean(CheckBean checkBean) {
                // The pre-check chain is marked successful and logged before the page is chosen.
                preCheckResult.setEndResult(true).log();
                Logger.info("FqlPaySDK-Core", "get acme pay url success, " + checkBean.toString());
                // The app path needs three things: the launcher can handle the URL, the app is
                // available, and the launch succeeds. If any of them fails, control falls through
                // to the web page.
                if (NativeAppLauncher.canHandle(checkBean.url)) {
                    if (NativeAppLauncher.isAppAvailable()) {
                        //如果可以使用支付App进行操作
                        if (tryOpenNativeApp(checkBean.url, callback)) {
                            UrlBuilder.reportPage("FqlPaySDK.open_fql_app");
                            Logger.info("FqlPaySDK-Core", "open native acme app to pay >>>");
                            return;
                        }
                    }
                }
                // Web fallback; the same callback becomes the stored payCallback.
                openWebPay(checkBean.url, callback);

            }

            @Override
            public void onFailed(NetworkException error) {
                // Marks the pre-check chain failed and ends the pay with code -1 and the error
                // message, which becomes the text "null" when there is none. It then reports the
                // exception.
                preCheckResult.setEndResult(false).log();
                finishPay(-1, error.getMessage() + "", null, true);
                ErrorReporter.reportException(90030002, error, 3);
            }

            /**
             * 需要重写此方法，用于主线程回调
             */
            @Override
            public boolean isObserveOnMain() {
                return true;
            }

            @Override
            public void onSuccess(Object data) {
                // The response is cast to CheckBean, the class handed to ApiRequest below.
                handleCheckBean((CheckBean) data);
            }
        }, scene, CheckBean.class));
        // Reported as soon as the request has been handed to NetworkRequests.send.
        UrlBuilder.reportPage("FqlPaySDK.start_pay");

    }

    /**
     * 设置Web支付页是否显示
     *
     * @param webPageOpen 是否打开
     */
    public static boolean setWebPageOpen(boolean webPageOpen) {
        // Returns its argument; endPay calls this with false when a pay ends.
        FqlPaySDK.webPageOpen = webPageOpen;
        return webPageOpen;
    }

    /**
     * Reads the SDK's version strings from its own resources. It runs inside doInit after
     * debugMode is set, so the dump below follows the builder's flag.
     */
    private void loadSdkInfo(Context context) {
        Resources resources = context.getResources();

        final String sdkVersionCode = resources.getString(R.string.ixlelor_sdkVersionCode);
        final String sdkVersionName = resources.getString(R.string.ixlelor_sdkVersionName);
        final String minSdkVersion = resources.getString(R.string.ixlelor_minSdkVersion);
        final String compileSdkVersion = resources.getString(R.string.ixlelor_compileSdkVersion);
        final String targetSdkVersion = resources.getString(R.string.ixlelor_targetSdkVersion);
        final String supportVersion = resources.getString(R.string.ixlelor_supportVersion);

        FqlPaySDK.sdkVersionName = sdkVersionName;
        try {
            // A non-numeric code is printed and leaves the previous value, 0 by default.
            FqlPaySDK.sdkVersionCode = Integer.valueOf(sdkVersionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (FqlPaySDK.isDebugMode()) {

            Logger.info("FqlPaySDK-Core", "-----Acme Pay SDK Info-----"
                    + "\nsdkVersionCode: " + sdkVersionCode
                    + "\nsdkVersionName: " + sdkVersionName
                    + "\nminSdkVersion: " + minSdkVersion
                    + "\ncompileSdkVersion: " + compileSdkVersion
                    + "\ntargetSdkVersion: " + targetSdkVersion
                    + "\nsupportVersion: " + supportVersion + "\n"
            );
        }
    }

    public static int getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * 打开 接入方 App内部的H5页面
     *
     * @param href     重定向链接
     * @param callback 支付回调
     */
    private static synchronized void openHostWebPage(String href, PayCallback callback) {
        // webPageOpen is reset by endPay, when the pay ends (its last SDK screen has gone).
        if (!webPageOpen) {
            Context context = FqlPaySDK.getAppContext();
            // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start the page; the URL goes in the "url" extra.
            Intent intent = new Intent(context, WebViewSDKActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intent.putExtra("url", href));
            // A fresh result is created for each opened page, before the guard is raised and the
            // host is told the page opened.
            payResult = new PayResult();
            webPageOpen = true;
            if (callback != null) {
                callback.onOpenSuccess();
            }
            Logger.info("FqlPaySDK-Core", "open host web to pay >>>");
        } else {
            // A second open only logs, and the caller's onOpenSuccess is not called.
            Logger.error("FqlPaySDK-Core", "have already open acme pay page !");
        }
    }

    public static void applyStartAnimation(Activity activity) {
        // Uses the animation ids configured at call time, which are the SDK's own unless
        // setCustomUI changed them.
        activity.overridePendingTransition(startEnterAnim, startExitAnim);
    }

    public static void applyFinishAnimation(Activity activity) {
        // Same for the closing transition, using the finish pair.
        activity.overridePendingTransition(finishEnterAnim, finishExitAnim);
    }

    /**
     * 初始化WebView的一些基本配置；比如设定SDK的合作伙伴编号，调试模式与日志的输出，重要回调的注入等
     */
    private static void initWebView(Context context, boolean debug) {
        // The listener forwards WebView warnings and errors to Logger, drops info and debug
        // messages, and sends exceptions and errors to ErrorReporter.
        EnvConfig.init(context)
                .setDebug(debug)
                .setPartner(PAY_SDK_NAME)
                .setListener(new WebViewListener() {
                    @Override
                    public void logWarn(String tag, String msg) {
                        Logger.warn("FqlPaySDK-WebView", tag + " " + msg);
                    }

                    @Override
                    public void logInfo(String key, String value) {

                    }

                    @Override
                    public void logDebug(String key, String value) {

                    }

                    @Override
                    public void logError(String tag, String msg) {
                        Logger.error("FqlPaySDK-WebView", tag + " " + msg);
                    }

                    @Override
                    public void onException(int code, Throwable throwable, int priority) {
                        ErrorReporter.reportException(code, throwable, priority);
                        Logger.exception("FqlPaySDK-WebView", code + " " + priority, throwable);
                    }

                    @Override
                    public void onError(boolean report, int code, String msg, int count) {
                        // The report flag and count are ignored, and errors go to ErrorReporter
                        // with a fixed third argument of 4.
                        ErrorReporter.reportError(code, msg, 4);
                        Logger.error("FqlPaySDK-WebView", code + " " + msg);
                    }
                });

    }

    /**
     * 初始化网络库的一些基本配置；比如设定SDK的合作伙伴编号，调试模式与日志的输出，重要回调的注入等
     */
    private static void initNetwork(Context context, boolean debug, JNIImpl jniImpl) {
        // Host and default host come from the same NetUtils2 entry. Bundle id and app version are
        // read from the globals that doInit has just set.
        NetLog.init(context)
                .setHost(NetUtils2.getUrl(NetUtils2.INDEX_OPEN_FM))
                .setDebug(debug)
                .setPartner(PAY_SDK_NAME)
                .setBundleId(getBundleId())
                .setSdkVersion(getSDKVersionName())
                .setAppVersion(getAppVersionName())
                .setJni((jniImpl != null) ? jniImpl : new DefaultJniImpl())
                .setDefaultHost(NetUtils2.getUrl(NetUtils2.INDEX_OPEN_FM))
                .setUserDataManager(UserDataManager.getInstance())
                .setDeviceId(DeviceIdStore.getInstance().getDeviceId())
                .setDeviceIdStore(DeviceIdStore.getInstance())
                .setLogListener(new NetworkLogListener() {
                    @Override
                    public void logVerbose(String tag, String msg) {
                        Logger.verbose("FqlPaySDK-Network", tag + " " + msg);
                    }

                    @Override
                    public void logInfo(String key, String value) {
                        Logger.info("FqlPaySDK-Network", key + " " + value);
                    }

                    @Override
                    public void logError(String key, String value) {
                        Logger.error("FqlPaySDK-Network", key + " " + value);
                    }

                    @Override
                    public void onError(int code, String msg, int count) {
                        // Unlike the WebView listener, this one passes the count on to
                        // ErrorReporter.
                        ErrorReporter.reportError(code, msg, count);
                        Logger.error("FqlPaySDK-Network", code + " " + msg);
                    }
                });
    }

    /**
     * Non-null once any with() call has received a context, not only after init.
     */
    public static Context getAppContext() {
        return FqlPaySDK.appContext;
    }

    /**
     * finishPay records the result and may close the SDK activities; the callback itself is
     * delivered by endPay (here when no SDK screen is open, else when the last one goes).
     */
    public static void finishPay(final int payCode, final String info, final JSONObject extraJson, final boolean finishActivity) {
        // The result is recorded on the main thread, in place when the caller is already there.
        FqlPaySDK.runOnMainThread(new Runnable() {
            public void run() {
                // Written before endPay can run, so the callback sees this code, info and extra.
                FqlPaySDK.getPayResult().setResult(payCode, info, extraJson);
                if (finishActivity) {
                    // a pay refused before any SDK screen opened ends next (after the caller's error report);
                    // else when its last screen goes
                    if (ActivityStack.size() == 0) {
                        FqlPaySDK.getMainHandler().post(FqlPaySDK::endPay);
                    }
                    ActivityStack.finishAll();
                }
            }
        });
    }

    public static void runOnMainThread(Runnable r) {
        // A null runnable is ignored.
        if (r == null) {
            return;
        }
        // Runs in place on the main thread, so callers there see the effect at once; from other
        // threads it is posted and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            FqlPaySDK.getMainHandler().post(r);
        }
    }

    public static void showToast(final String content, final int duration) {
        // Skipped before any context is set, or when the text is null or empty.
        if (FqlPaySDK.getAppContext() != null && !TextUtils.isEmpty(content)) {
            FqlPaySDK.runOnMainThread(new Runnable() {
                public void run() {
                    // The context is read when the posted task runs, not when the toast is
                    // requested.
                    Toast.makeText(FqlPaySDK.getAppContext(), content, duration).show();
                }
            });
        }
    }

    /**
     * 兼容attach中传入的ClientId，不为空时优先于初始化时设置的ClientId
     */
    private static synchronized void setCompatClientId(JSONObject attach) {
        //默认清空兼容的ClientId
        compatClientId = "";
        // Because of the reset above, a client_id from an earlier request never carries over.
        // optString returns an empty string for a missing key, which leaves the field empty.
        if (attach != null) {
            try {
                String cid = attach.optString("client_id");
                if (!TextUtils.isEmpty(cid)) {
                    compatClientId = cid;
                }
            } catch (Throwable e) {
                Logger.exception("FqlPaySDK-Core", "compatClientId", e);
            }
        }
    }

}
