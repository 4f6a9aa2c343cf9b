package com.ixlelor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.core.PayCallback;
import com.ixlelor.core.PayRequest;
import com.ixlelor.core.PayResult;
import com.ixlelor.web.view.JsBridge;
import com.ixlelor.web.view.WebViewSDKActivity;
import com.google.gson.JsonObject;
import com.qualeza.fast.R;
import com.zaltavel.component.antifraud.core.AntiFraudSdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Pay SDK web container: the pay page opens in it, a page's bridge calls reach their handlers and the answer goes
 * back to the page (no JavaScript runs here: the test calls FQL_JSBridge as the page would and reads the script
 * sent to the WebView), events travel between pages, a picked photo is cropped and sent to the page.
 */
// plain Application: the app's CrashHandler loops the main looper, which hangs Robolectric's idle()
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebContainerTest {
    private static BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void initSdk() {
        server = testsupport.AppRule.Companion.startPaySdk();
    }

    @Test
    public void payPageOpensInTheContainerWithTitleAndBack() throws Exception {
        final PayResult[] result = {null};
        FqlPaySDK.doFqlPay(new PayRequest().setRedirectUrl("app://back").setAttach(new JSONObject().put("order_no", "W1")), new PayCallback() {
            @Override
            public void onOpenSuccess() {
            }

            @Override
            public void onPayResult(PayResult r) {
                result[0] = r;
            }
        });
        final Intent[] started = {null};
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        WebViewSDKActivity page = Robolectric.buildActivity(WebViewSDKActivity.class, started[0]).setup().get();
        String url = started[0].getStringExtra("url");
        assertTrue(url, url.startsWith(server.baseUrl() + "paysdk/cashier?check="));
        assertEquals(url, web(page).getLastLoadedUrl());

        web(page).getWebChromeClient().onReceivedTitle(page.webView.getWebView(), "收银台");
        assertEquals("收银台", text(page, R.id.ixlelor_title_text));
        // a finished load fades the progress bar out; the next load shows it again
        View bar = page.findViewById(R.id.mPbWebViewProgress);
        web(page).getWebChromeClient().onProgressChanged(page.webView.getWebView(), 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, bar.getVisibility());
        web(page).getWebChromeClient().onProgressChanged(page.webView.getWebView(), 30);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(1f, bar.getAlpha(), 0f);

        // back goes back in the page while it can; a scheme link leaves for its app; on the login page back closes
        web(page).setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web(page).getGoBackInvocations());
        WebViewClient client = web(page).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page.webView.getWebView(), "weixin://dl/pay"));
        idle();
        assertEquals("weixin://dl/pay", shadowOf(page).getNextStartedActivity().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(page.webView.getWebView(), WebViewSDKActivity.loginUrl));
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web(page).getGoBackInvocations());
        assertTrue(page.isFinishing());

        // the page's pay result reaches the app's callback when the pay ends
        bridge(page).payResult("{\"retCode\":-2,\"retInfo\":\"取消\"}");
        FqlPaySDK.endPay();
        await(() -> result[0] != null);
        assertEquals(-2, result[0].getCode());
    }

    @Test
    public void bridgeActionsReachTheirHandlersAndAnswerThePage() throws Exception {
        WebViewSDKActivity page = open(server.baseUrl() + "paysdk/cashier?check=1");
        JsBridge bridge = bridge(page);
        bridge.setTitle("{\"title\":\"确认付款\"}");
        bridge.setLeftButtonVisible("{\"visible\":\"0\"}");
        bridge.setRightIcon("{\"visible\":1,\"content\":\"帮助\",\"needRedPoint\":1,\"callBackName\":\"onHelp\"}");
        idle();
        assertEquals("确认付款", text(page, R.id.ixlelor_title_text));
        assertEquals(View.GONE, page.findViewById(R.id.ixlelor_title_return).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ixlelor_title_right_dot).getVisibility());
        page.findViewById(R.id.ixlelor_title_right).performClick();
        assertEquals("window.onHelp&&onHelp()", web(page).getLastEvaluatedJavascript());
        bridge.setTitleBg("{\"title_bg_color\":\"#E91E63\"}");
        idle();
        assertEquals(0xFFE91E63, ((ColorDrawable) page.findViewById(R.id.mRlBaseTitle).getBackground()).getColor());

        bridge.setTitleBarStyle("{\"visible\":0}");
        idle();
        assertEquals(View.GONE, page.findViewById(R.id.mRlBaseTitle).getVisibility());

        // permission request: asked, granted, the page gets one "1" per permission
        bridge.requestPermission("{\"authorityType\":5,\"authorityValue\":\"12\",\"isApplyForAuthority\":1,\"callBackName\":\"onAuth\"}");
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        JSONObject answer = answer(page, "onAuth");
        assertEquals("0", answer.getString("retcode"));
        assertEquals("11", answer.getString("authorStatus_Android"));

        bridge.openUrl("{\"url\":\"" + server.baseUrl() + "paysdk/help\"}");
        idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewSDKActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.baseUrl() + "paysdk/help", next.getStringExtra("url"));
    }

    @Test
    public void antiFraudReportKeepsTheTypesTheSceneAllows() throws Exception {
        AntiFraudSdk.retryConfigRequest(null);
        await(() -> !AntiFraudSdk.getSceneTypes(7).isEmpty());
        WebViewSDKActivity page = open(server.baseUrl() + "paysdk/cashier?check=1");
        // scene 7 allows 1, 2, 12, 20; step 0 leaves out 12 and 13, and 1, 2 need no permission
        bridge(page).unifyReportAntiData("{\"scene_type\":\"7\",\"data_type\":\"1,2,3,12,13\",\"step_type\":\"0\"}");
        // sent, and its stored record dropped once the server took it
        await(() -> !server.table("antifraud_reports").isEmpty() && com.zaltavel.component.antifraud.data.model.AntiRecord.queryAll().isEmpty());
        JsonObject report = server.table("antifraud_reports").get(0);
        assertEquals(7, report.get("scene").getAsInt());
        assertEquals("[1,2]", report.getAsJsonObject("data").get("data_types").toString());
    }

    @Test
    public void refusedPermissionsAreAnsweredAndOutsidePagesGetNoBridge() throws Exception {
        WebViewSDKActivity page = open(server.baseUrl() + "paysdk/cashier?check=1");
        bridge(page).requestPermission("{\"authorityType\":1,\"authorityValue\":\"1\",\"isApplyForAuthority\":1,\"callBackName\":\"onAuth\"}");
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("0", answer(page, "onAuth").getString("authorStatus_Android"));

        // ID-card scan without the camera: the page gets the camera error
        bridge(page).idCardIdentify("{\"order_id\":\"W1\",\"callBackName\":\"onCard\"}");
        asked = shadowOf(page).getLastRequestedPermission();
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("90003501", answer(page, "onCard").getString("errcode"));

        assertNull(web(open("http://other.example/pay")).getJavascriptInterface("FQL_JSBridge"));
    }

    @Test
    public void eventsPostedByOnePageReachTheOthers() throws Exception {
        WebViewSDKActivity listening = open(server.baseUrl() + "paysdk/cashier?check=1");
        WebViewSDKActivity posting = open(server.baseUrl() + "paysdk/help");
        bridge(listening).registerEvent("{\"eventName\":\"paid\",\"callBackName\":\"onPaid\"}");
        bridge(posting).postEvent("{\"eventName\":\"paid\",\"order\":\"W1\"}");
        await(() -> js(listening).contains("onPaid({\"eventName\":\"paid\",\"order\":\"W1\"})"));

        // a sticky event also reaches a page that registers later
        bridge(posting).postStickyEvent("{\"eventName\":\"login\",\"user\":\"u1\"}");
        WebViewSDKActivity later = open(server.baseUrl() + "paysdk/cashier?check=2");
        bridge(later).registerEvent("{\"eventName\":\"login\",\"callBackName\":\"onLogin\"}");
        await(() -> js(later).contains("onLogin({\"eventName\":\"login\",\"user\":\"u1\"})"));
    }

    @Test
    public void albumPhotoIsCroppedAndSentToThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        WebViewSDKActivity page = open(server.baseUrl() + "paysdk/cashier?check=1");
        bridge(page).choosePhoto("{\"allowEditing\":\"1\",\"callBackName\":\"onPhoto\"}");
        AlertDialog source = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(source).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // the crop screen shows the picked photo and gives back the saved crop
        ShadowActivity.IntentForResult cropIntent = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(photo), cropIntent.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent.intent).setup().get();
        await(() -> crop.cropView.getDrawable() != null);
        crop.findViewById(R.id.ixlelor_title_right).performClick();
        await(crop::isFinishing);
        Intent cropped = shadowOf(crop).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(new File(cropped.getData().getPath()).length() > 0);

        shadowOf(page).receiveResult(cropIntent.intent, Activity.RESULT_OK, cropped);
        await(() -> answer(page, "onPhoto") != null);
        JSONObject data = answer(page, "onPhoto").getJSONObject("data");
        assertEquals(2, data.getInt("source"));
        assertFalse(data.getString("img").isEmpty());
    }

    @Test
    public void pageThatTakesBackGetsTheBackKey() throws Exception {
        WebViewSDKActivity page = open(server.baseUrl() + "paysdk/cashier?check=1");
        bridge(page).setListenerFlag("{\"listenerFlag\":\"1\",\"callbackName\":\"onBack\"}");
        web(page).setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:onBack()", web(page).getLastLoadedUrl());
        assertEquals(0, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void cameraPhotoIsSentToThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewSDKActivity page = open(server.baseUrl() + "paysdk/cashier?check=1");
        bridge(page).takePhoto("{\"callBackName\":\"onShot\",\"isLowQuality\":\"1\"}");
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera writes the photo where the SDK's file provider points it
        Uri target = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.qualeza.fast.ixlelor.fileprovider", target.getAuthority());
        File shot = new File(app.getExternalCacheDir(), target.getPath().replaceFirst("^/ixlelor_external_cache/", ""));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        await(() -> answer(page, "onShot") != null);
        assertEquals("0", answer(page, "onShot").getString("retcode"));
        assertFalse(answer(page, "onShot").getString("data").isEmpty());
    }

    private WebViewSDKActivity open(String url) {
        Intent intent = new Intent(app, WebViewSDKActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebViewSDKActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(WebViewSDKActivity page) {
        return shadowOf(page.webView.getWebView());
    }

    private static JsBridge bridge(WebViewSDKActivity page) {
        JsBridge bridge = (JsBridge) web(page).getJavascriptInterface("FQL_JSBridge");
        assertNotNull(bridge);
        return bridge;
    }

    private static String js(WebViewSDKActivity page) {
        return String.valueOf(web(page).getLastEvaluatedJavascript());
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The JSON the last script handed to the page's callback, or null when the last script called another. */
    private static JSONObject answer(WebViewSDKActivity page, String callback) throws Exception {
        String js = web(page).getLastEvaluatedJavascript();
        String prefix = "window." + callback + "&&" + callback + "(";
        if (js == null || !js.startsWith(prefix)) {
            return null;
        }
        return new JSONObject(js.substring(prefix.length(), js.length() - 1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            Thread.sleep(20);
        }
    }
}
