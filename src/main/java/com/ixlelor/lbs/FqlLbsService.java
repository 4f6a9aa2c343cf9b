/*
 * Base for a location service. startLocation starts a given subclass with a request key in the
 * intent. The subclass finds the location and calls deliverLocation, which records a successful
 * fix in DeviceIdStore and then notifies the one static listener.
 */
package com.ixlelor.lbs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixlelor.base.DeviceIdStore;

/**
 * 定位服务基类：接入方继承后在 onStartCommand 中定位，并以 deliverLocation 交回结果
 */
public abstract class FqlLbsService extends Service {
    public static final String EXTRA_REQUEST_KEY = "request_key";
    /**
     * Shared by all instances and all requests; setting null stops notifications.
     */
    private static FqlLbsListener lbsListener;

    public static void setLbsListener(FqlLbsListener listener) {
        lbsListener = listener;
    }

    public static void startLocation(Context context, String requestKey, Class<? extends FqlLbsService> serviceClass) {
        // The subclass reads the key back from EXTRA_REQUEST_KEY.
        context.startService(new Intent(context, serviceClass).putExtra(EXTRA_REQUEST_KEY, requestKey));
    }

    /**
     * 保存定位结果并通知监听者
     */
    public static void deliverLocation(boolean success, FqlLocation location) {
        if (success && location != null) {
            // Longitude and latitude are stored as their string forms.
            DeviceIdStore.getInstance().setLocation(location.city, String.valueOf(location.longitude), String.valueOf(location.latitude));
        }
        // Notified on failure too, with whatever location was passed.
        if (lbsListener != null) {
            lbsListener.onReceiveLocation(success, location);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
