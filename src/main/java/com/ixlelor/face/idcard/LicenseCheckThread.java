/*
 * Checks the ID card quality license on a worker thread and reports the outcome on the main
 * thread. It first tries the license cached on the device; if that check gives no positive value,
 * it registers with the license manager, fetches a license over the network with a per-install id
 * from getDeviceUuid and checks the cache again. A positive value from checkCachedLicense counts
 * as authorized. If cancel has interrupted the thread by the end, it drops the callback and posts
 * nothing; otherwise it posts onSuccess or onFail.
 */
package com.ixlelor.face.idcard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.megvii.idcard.demo.utils.SpFileUtil;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;

import java.util.UUID;

public class LicenseCheckThread extends Thread {
    private Context   context;
    private LicenseCallback callback;
    /**
     * Volatile so that isRunning, called from another thread, sees the value set at the start and
     * end of run.
     */
    private volatile boolean running;
    public interface LicenseCallback {
        void onSuccess();
        void onFail();
    }
    public LicenseCheckThread(Context context, LicenseCallback callback) {
        this.callback = callback;
        // Keeps the application context rather than the passed one, so a long license request does
        // not hold an Activity alive.
        this.context = context.getApplicationContext();
    }

    public void cancel() {
        try {
            // Only sets the interrupt flag; run checks it once, after the network fetch, so a
            // cancelled check still finishes its license work but then skips the callback.
            this.interrupt();
        } catch (Throwable e) {
        }
    }

    @Override
    public void run() {
        running = true;
        // Thread was built without a Runnable here, so super.run() does nothing.
        super.run();
        Manager manager = new Manager(context);
        final IDCardQualityLicenseManager idcardManager = new IDCardQualityLicenseManager(context);
        boolean authorization = false;
        long now = 0;
        try {
            // A value above zero means a usable cached license; an exception leaves now at 0,
            // which sends control to the network path.
            now = idcardManager.checkCachedLicense();//验证本地授权文件
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        //初始化成功
        if (now > 0) {
            authorization = true;
        } else {
            //初始化失败，注册授权
            manager.registerLicenseManager(idcardManager);
            //调用联网授权
            String uuid = getDeviceUuid(context);
            // After the fetch the cache is checked again, and only a positive result there marks
            // the check as authorized.
            manager.takeLicenseFromNetwork(idcardManager.getContext(uuid));//联网授权
            try {
                now = idcardManager.checkCachedLicense();
                if (now > 0) {
                    authorization = true;
                } else {
                    authorization = false;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Clearing callback here also makes any already-posted Runnable see null and return, so a
        // cancelled check reports neither success nor failure.
        if (isInterrupted()) {
            callback = null;
            running = false;
            return;
        }

        final boolean finalAuthorization = authorization;
        // Posting to the main looper means onSuccess and onFail always run on the UI thread,
        // whichever thread ran the check.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The callback is read at delivery time, not copied earlier, so a callback cleared
                // by the interrupt branch stops the report.
                if (LicenseCheckThread.getCallback(LicenseCheckThread.this) == null) {
                    return;
                }
                if (finalAuthorization) {
                    LicenseCheckThread.getCallback(LicenseCheckThread.this).onSuccess();
                } else {
                    LicenseCheckThread.getCallback(LicenseCheckThread.this).onFail();
                }
            }
        });

        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Returns the id saved in preferences; when none is stored yet, it saves and returns the
     * Base64 text of a new random UUID, so later calls on the same install get the same value.
     */
    public static String getDeviceUuid(Context context) {
        String uuid = SpFileUtil.getString(context,
                "meg_idcard_quality", "key_uuid", "");
        if ("".equals(uuid)) {
            uuid = Base64.encodeToString(
                    UUID.randomUUID().toString().getBytes(), Base64.DEFAULT);
            SpFileUtil.saveString(context,
                    "meg_idcard_quality", "key_uuid", uuid);
        }
        return uuid;
    }

    public static LicenseCallback getCallback(LicenseCheckThread thread) {
        return thread.callback;
    }
}
