package com.ixlelor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.pingplusplus.android.Pingpp;
import com.zaltavel.component.antifraud.behavior.BehaviorDataManager;
import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.antifraud.dao.AccelSampleDao;
import com.zaltavel.component.antifraud.data.model.AccelSample;
import com.zaltavel.component.antifraud.data.model.AntiRecord;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Pay SDK (init, pay pre-check, reports) and anti-fraud SDK (config, sensors, scene report) against the stand-in. */
// plain Application: the app's CrashHandler loops the main looper, which hangs Robolectric's idle()
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaySdkTest {
    private static BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void initFromStart() {
        // the app's start: InitJobService's work (Ping++ debug off, pay SDK init with client "get")
        server = testsupport.AppRule.Companion.startPaySdk();
    }

    @Test
    public void initStoresConfigAndConfiguresAntiFraud() throws Exception {
        assertFalse(Pingpp.DEBUG);
        assertEquals("get", FqlPaySDK.getEffectiveClientId());
        assertEquals(app.getPackageName(), FqlPaySDK.getBundleId());
        assertEquals(server.baseUrl(), AntiFraudSdk.getServerUrl());
        assertEquals(5, AntiFraudSdk.getIntervalSeconds());
        await(() -> stat("FqlPaySDK.start_init_sdk"));
    }

    @Test
    public void payPreCheckOpensThePayPageUnpaid() throws Exception {
        final Object[] opened = {false, null};
        FqlPaySDK.doFqlPay(new PayRequest().setRedirectUrl("app://back").setAttach(new JSONObject().put("order_no", "A1")), new PayCallback() {
            @Override
            public void onOpenSuccess() {
                opened[0] = true;
            }

            @Override
            public void onPayResult(PayResult result) {
                opened[1] = result;
            }
        });
        await(() -> (Boolean) opened[0]);
        JsonObject check = server.table("paysdk_checks").stream().filter(c -> c.has("attach")).findFirst().get();
        assertEquals("get", check.get("client_id").getAsString());
        assertEquals("A1", check.getAsJsonObject("attach").get("order_no").getAsString());
        assertFalse(server.table("antifraud_devices").isEmpty());
        FqlPaySDK.endPay();
        assertEquals(-1, ((PayResult) opened[1]).getCode());
    }

    @Test
    public void unknownClientFailsAndReportsTheError() throws Exception {
        final PayResult[] result = {null};
        FqlPaySDK.doFqlPay(new PayRequest().setAttach(new JSONObject().put("client_id", "nobody")), new PayCallback() {
            @Override
            public void onOpenSuccess() {
            }

            @Override
            public void onPayResult(PayResult r) {
                result[0] = r;
            }
        });
        // refused before any page opened: the pay ends and the app hears of it
        await(() -> result[0] != null);
        assertEquals("invalid client_id", result[0].getInfo());
        assertTrue(server.table("paysdk_checks").stream().noneMatch(c -> c.get("client_id").getAsString().equals("nobody")));
        assertEquals(-1, result[0].getCode());
        await(() -> server.table("sdk_errors").stream().anyMatch(e -> e.get("code").getAsInt() == 90030002));
        await(() -> stat("FqlPaySDK.end_pay"));
    }

    @Test
    public void sensorSamplesAreStoredAndReportedWithTheScene() throws Exception {
        AccelSample.clearAll();
        // the SDK keeps the context it was started with
        SensorManager sensors = (SensorManager) AntiFraudSdk.getAppContext().getSystemService(android.content.Context.SENSOR_SERVICE);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(acc);
        final boolean[] configured = {false};
        AntiFraudSdk.retryConfigRequest(new com.zaltavel.component.antifraud.core.AntiFraudCallback() {
            public void onFail(Throwable t) {
            }

            public void onSuccess() {
                configured[0] = true;
            }

            public boolean isIntercept() {
                return false;
            }
        });
        await(() -> configured[0]);
        assertEquals(Arrays.asList(1, 2, 12, 20), AntiFraudSdk.getSceneTypes(7));
        BehaviorDataManager.getInstance().endScene(0);
        BehaviorDataManager.getInstance().startScene(AntiFraudSdk.getAppContext(), 7);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(acc).setTimestamp(1).setValues(new float[]{1f, 2f, 9.8f}).build());
        await(() -> {
            List<AccelSample> rows = new AccelSampleDao(AntiFraudSdk.getAppContext()).queryLatest(0, 10);
            return rows != null && rows.size() == 1 && rows.get(0).getZ() == 9.8f;
        });
        AntiFraudSdk.reportScene(7, 1, Arrays.asList(1, 2), null);
        await(() -> !server.table("antifraud_reports").isEmpty() && AntiRecord.queryAll().isEmpty());
        JsonObject data = server.table("antifraud_reports").get(0).getAsJsonObject("data");
        assertEquals(1, data.getAsJsonArray("acc").size());
        assertTrue(data.getAsJsonObject("device").has("device_id"));
        BehaviorDataManager.getInstance().endScene(7);
    }

    @Test
    public void wrongAppKeyFailsTheConfigRequest() throws Exception {
        AntiFraudSdk.initSdk(app, "pay_sdk", "WRONG");
        final Throwable[] failure = {null};
        AntiFraudSdk.retryConfigRequest(new com.zaltavel.component.antifraud.core.AntiFraudCallback() {
            public void onFail(Throwable t) {
                failure[0] = t;
            }

            public void onSuccess() {
            }

            public boolean isIntercept() {
                return false;
            }
        });
        await(() -> failure[0] != null);
        assertEquals("unknown app", failure[0].getMessage());
        AntiFraudSdk.initSdk(app, "pay_sdk", "ANTIFRAUD_APP_KEY");
    }

    private static boolean stat(String page) {
        return server.table("sdk_stats").stream().anyMatch(s -> page.equals(s.get("ht").getAsString()));
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
