package com.zaltavel.component.antifraud.finger;

import android.content.Context;

import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.antifraud.device.DeviceIdentifier;
import com.zaltavel.component.antifraud.device.DeviceInfoUtils;
import com.zaltavel.component.baseinterface.net.ApiRequest;
import com.zaltavel.component.baseinterface.net.BaseCompatibleResultData;
import com.zaltavel.component.baseinterface.net.NetworkException;
import com.zaltavel.component.baseinterface.net.NetworkFacade;
import com.zaltavel.component.baseinterface.net.ResultCallback;
import com.zaltavel.component.baseinterface.security.SecurityFacade;

import org.json.JSONObject;

/**
 * 设备指纹：把设备标识发给服务端，取回指纹与是否需要采集
 */
public class DeviceFingerManager {
    private static volatile String fingerString = "";

    public static String getFingerString() {
        return fingerString;
    }

    public static void queryFinger(Context context, final FingerQueryCallback callback) {
        callback.onStarted();
        FingerRequest request = new FingerRequest();
        request.device_id = DeviceIdentifier.getDeviceId(context);
        request.model = DeviceInfoUtils.getDeviceModel();
        request.partner = AntiFraudSdk.getPartner();
        request.setBaseUrl(AntiFraudSdk.getServerUrl());
        NetworkFacade.sendRequest(request, FingerResult.class, new ResultCallback<FingerResult>() {
            @Override
            public void onSuccess(FingerResult data) {
                fingerString = SecurityFacade.decodeFP(data.finger);
                callback.onStatus(data.permit, data.getResult());
                callback.onSuccess(fingerString);
            }

            @Override
            public void onError(NetworkException e) {
                callback.onError(e);
            }
        });
    }

    public static class FingerRequest extends ApiRequest {
        public String device_id;
        public String model;
        public String partner;

        public FingerRequest() {
            super("antifraud", "finger", "query");
        }
    }

    public static class FingerResult extends BaseCompatibleResultData {
        public String finger = "";
        public boolean permit;

        @Override
        public boolean parseData(JSONObject data) {
            finger = data.optString("finger");
            permit = data.optBoolean("permit");
            return finger.length() > 0;
        }
    }
}
