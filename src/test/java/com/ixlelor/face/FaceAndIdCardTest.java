/*
 * Runs face recognition through FqlPaySDK.startFaceRecognize and the ID-card scan through
 * IDCardLauncher under Robolectric, then checks both the callback results and the rows the
 * BackendServer recorded. Before each test, initFromStart starts the pay SDK and keeps the
 * returned server in the static field, so assertions can read its tables. startFace registers a
 * callback that writes into the shared result array and blocks until either slot is set. The
 * ID-card test captures the intent the launcher started for a result, builds the detect screen
 * from that intent and answers its licence dialog.
 */
package com.ixlelor.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixlelor.core.FaceCallback;
import com.ixlelor.core.FaceParams;
import com.ixlelor.core.FaceResult;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.face.idcard.IDCardCodes;
import com.ixlelor.face.idcard.IDCardLauncher;
import com.ixlelor.face.live.LiveResultCodes;
import com.megvii.idcard.demo.activity.LxIDCardDetectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;


import backend.BackendServer;
import java.util.function.BooleanSupplier;

/** Pay SDK face recognition (FqlPaySDK.startFaceRecognize) and ID-card scan (IDCardLauncher) against the stand-ins. */
// plain Application: the app's CrashHandler loops the main looper, which hangs Robolectric's idle()
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceAndIdCardTest {
    private static BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Slot 0 receives the success result and slot 1 the failure result; both stay null until the
     * callback fires. An array is used so the anonymous callback can write into a field it cannot
     * reassign.
     */
    private final FaceResult[] result = {null, null};

    @Before
    public void initFromStart() {
        // the app's start: InitJobService's work inits the pay SDK with client "get"
        server = testsupport.AppRule.Companion.startPaySdk();
    }

    /**
     * Returns only after one of the two callbacks has fired, so callers can read result directly.
     * If neither fires within 15 s, await fails the test. The fixed order id "O1" is what the
     * first test later finds stored in face_verifications.
     */
    private void startFace(String openId) {
        FaceParams params = new FaceParams();
        params.setOpenId(openId);
        params.setClientId("get");
        params.setOrderId("O1");
        FqlPaySDK.startFaceRecognize(app, params, new FaceCallback() {
            public void onSuccess(FaceResult faceResult) {
                result[0] = faceResult;
            }

            public void onFail(FaceResult faceResult) {
                result[1] = faceResult;
            }
        });
        // Either slot ends the wait, so a test must check the slot it expects; the other slot
        // stays null.
        await(() -> result[0] != null || result[1] != null);
    }

    @Test
    public void faceRecognitionUploadsTheLivenessAndReportsTheResult() {
        // All three permissions are granted before the start, so the flow gets past its permission
        // check and uploads; the next test shows the outcome when the camera is denied.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startFace("u1");
        assertEquals("face", result[0].getVerifyType());
        assertEquals("u1", result[0].getOpenId());
        // get(0) is the first stored verification. Matching request_time ties this row to the
        // exact FaceResult the callback reported.
        JsonObject stored = server.table("face_verifications").get(0);
        assertEquals("O1", stored.get("order_id").getAsString());
        assertEquals("u1", stored.get("open_id").getAsString());
        assertEquals(result[0].getRequestTime(), stored.get("request_time").getAsString());
        // The uploaded file's category shows that the liveness video reached the server.
        assertEquals("tmpHumanVideo", server.table("face_files").get(0).get("category").getAsString());
    }

    @Test
    public void withoutCameraPermissionTheCallbackGetsItsCode() {
        // Only the camera is denied. The flow ends in onFail with PERMISSION_DENIED, and no face
        // session is recorded on the server.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        startFace("u2");
        assertEquals(LiveResultCodes.FaceSdkCodes.PERMISSION_DENIED, result[1].getErrorCode());
        assertTrue(server.table("face_sessions").isEmpty());
    }

    @Test
    public void idCardScanIsRefusedByTheLicenceCheck() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher starts the scan screen for a result from host; the test reads that intent
        // back instead of letting it run.
        IDCardLauncher.startIdCardScan(host, false, "O1", 0, "biz", "src", null, 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        // The screen is built from the exact intent the launcher produced, so it sees the same
        // extras.
        LxIDCardDetectActivity screen = Robolectric.buildActivity(LxIDCardDetectActivity.class, intent).setup().get();
        // The licence refusal arrives after asynchronous work, so the dialog is polled for while
        // the looper idles.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("授权失败，请核准手机系统时间，保持网络畅通！", shadowOf(dialog).getMessage().toString());
        // Pressing the negative button finishes the screen with result code CODE_4, which the next
        // lines wait for and check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(screen::isFinishing);
        assertEquals(IDCardCodes.ResultCodes.CODE_4, shadowOf(screen).getResultCode());
    }

    /**
     * Checks the condition before the first idle, so a condition that is already true returns at
     * once. Each round runs the main looper's queued tasks and yields so background threads can
     * progress, and fails with "timed out" after 15000 ms.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
