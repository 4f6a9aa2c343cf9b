/*
 * Request body for the verify-mode query. It carries the scene, the verify types the local
 * detector supports and extra parameters, and takes its app id from the FqlPaySDK bundle id.
 */
package com.ixlelor.face.live.scene;

import com.ixlelor.core.FqlPaySDK;
import com.google.gson.JsonObject;
import com.ixlelor.net.bean.BaseRequestBean;

import java.util.List;

public class GetFaceRecognizeModeScene extends BaseRequestBean{
    /**
     * 场景类型
     */
    public String scene = "";
    /**
     * 支持的活体检测方式
     */
    public List<String> support_list_veirfy_type;

    /**
     * startRecognizeByParams always puts open_id, client_id, user_type and invoker here.
     */
    public JsonObject ext_params;

    public GetFaceRecognizeModeScene() {
        super("route0004","xin_face","verifyType");
    }

    @Override
    public String getBaseUrl() {
        return "https://api.example/";
    }

    @Override
    public String getAppId() {
        return FqlPaySDK.getBundleId();
    }
}
