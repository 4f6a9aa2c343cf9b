/*
 * Request body for the OCR upload: it carries the front and back images as strings together with
 * the order, scene, business type, source id and optional extra parameters. The route values and
 * base URL are fixed.
 */
package com.ixlelor.face.idcard;

import com.ixlelor.core.FqlPaySDK;
import com.google.gson.JsonObject;
import com.ixlelor.net.bean.BaseRequestBean;

public class UploadIDCardBean extends BaseRequestBean {

    public String imageFront;
    public String imageBack;
    public String orderId;
    public String ocrScene;
    public String bizType;//业务类型



    /**
     * 来源标识
     */
    public String sourceId;


    /**
     * 扩展参数
     */
    public JsonObject ext_params;



    public UploadIDCardBean(String imageFront, String imageBack, String orderId, String ocrScene, String bizType, String sourceId) {
        // The three strings passed to the base request pick the server route for this call.
        super("routev2", "other", "getOcrInfo");
        this.imageFront = imageFront;
        this.imageBack = imageBack;
        this.orderId = orderId;
        this.ocrScene = ocrScene;
        this.bizType = bizType;
        this.sourceId = sourceId;
    }

    @Override
    public String getBaseUrl() {
        return "https://fm.creditpay.example/";
    }

    @Override
    public String getAppId() {
        // The app id sent with the request is the bundle id reported by the SDK.
        return FqlPaySDK.getBundleId();
    }
}
