/*
 * Runs one face liveness verification from start to result. Either start method asks the server
 * which verify type to use, and the server reply becomes a FaceRecognizeItem; the item is tagged
 * with scene, invoker and order id. After a camera and storage permission check, a new
 * LiveFaceDetector prepares the liveness data. DIRECT mode reports that data at once; any other
 * mode first passes it through the static FileUploader and reports the value the uploader returns.
 * recognizeMode and resultListener are instance fields read by notifyError and notifySuccess, so
 * every callback reports to the listener and mode stored most recently on this instance.
 */
package com.ixlelor.face.live;

import android.content.Context;
import android.text.TextUtils;

import com.ixlelor.base.Logger;
import com.ixlelor.core.FaceParams;
import com.ixlelor.face.live.callback.DataPrepareCallback;
import com.ixlelor.face.live.callback.FaceResultListener;
import com.ixlelor.face.live.callback.FileUploader;
import com.ixlelor.face.live.callback.UploadCallback;
import com.ixlelor.face.live.scene.GetFaceRecognizeModeBean;
import com.ixlelor.face.live.scene.GetFaceRecognizeModeScene;
import com.ixlelor.face.live.scene.LivingResultUploadBean;
import com.ixlelor.face.live.scene.LivingResultUploadScene;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlelor.net.CheckCallback;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.NetworkRequests;
import com.ixlelor.tools.PermissionUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 活体识别管理类
 */

public class FaceRecognizeManager {
    private final static String LOG_TAG = "FaceRecognizeManager";

    /**
     * Only YOUTU_TYPE is compared in this class; uploadLivingResult treats every verify type that
     * is not YOUTU_TYPE, this one included, the same way.
     */
    public static final String FACE_TYPE = "face";

    /**
     * Compared with the item's verifyType in uploadLivingResult to choose which group of report
     * fields is filled.
     */
    public static final String YOUTU_TYPE = "youtu";

    /**
     * 数据文件上传接口
     */
    private static FileUploader fileUploader = null;

    /**
     * Starts as "", so errors raised before the mode request answers report an empty mode. It is
     * set from the server reply and then read by notifyError and notifySuccess.
     */
    private String recognizeMode = "";

    /**
     * Target of notifyError and notifySuccess; replaced on every start call.
     */
    private FaceResultListener resultListener;


    /**
     * @param context    上下文
     * @param invoker    唤起场景类型
     * @param orderId    业务单据号
     * @param scene      场景类型
     * @param extParams  扩展参数gson对象
     * @param faceResultListener 回调
     */
    public void startRecognize(final Context context, final int invoker, final String orderId,final String scene, final JsonObject extParams, final FaceResultListener faceResultListener) {
        // Stored before the null check so that notifyError below has a target. With a null
        // listener the method returns without reporting anything.
        this.resultListener = faceResultListener;

        if (faceResultListener == null) {
            return;
        }
        if (context == null) {
            notifyError(90140001, "Context为空");
            return;
        }

        // 请求接口获取当前使用的识别模式，youtu or face
        GetFaceRecognizeModeScene mScene = new GetFaceRecognizeModeScene();
        mScene.scene = scene;
        mScene.support_list_veirfy_type = getSupportedVerifyTypes();
        mScene.ext_params = extParams;

        // Captured for the callback, which copies it onto the item together with invoker and
        // orderId.
        final String scene_ = scene;
        NetworkRequests.request(new CheckCallback() {

            public void handleRecognizeMode(GetFaceRecognizeModeBean responseBean) {

                //获取返回识别模式
                recognizeMode = responseBean.faceRecognizeItem.verifyType;

                // An empty or null verifyType ends the flow here, with "" as the mode because no
                // usable mode came back.
                if (TextUtils.isEmpty(recognizeMode)) {
                    faceResultListener.onError("", 90140001, "模式为空");
                    return;
                }
                faceResultListener.onRecognizeMode(recognizeMode);
                // The item carries the server fields plus the caller's scene, invoker and orderId;
                // uploadLivingResult later copies all of these into the report request.
                FaceRecognizeItem item = responseBean.faceRecognizeItem;
                item.scene = scene_;
                item.invoker = invoker;
                item.orderId = orderId;

                Logger.info("RecognizeMode", "" + recognizeMode);
                checkPermissionAndPrepare(context, item);
            }

            @Override
            public void onFailed(NetworkException exception) {
                faceResultListener.onError("", exception.getErrorCode(), exception.getMessage());
            }

            @Override
            public void onSuccess(Object object) {
                // The cast matches the bean class passed as the last argument of request.
                handleRecognizeMode((GetFaceRecognizeModeBean) object);
            }
        }, mScene, GetFaceRecognizeModeBean.class);
    }

    /**
     * @param context            上下文
     * @param params             见 FaceParams
     * @param faceResultListener 回调
     */
    public void startRecognizeByParams(final Context context,final FaceParams params, final  FaceResultListener faceResultListener) {

        this.resultListener = faceResultListener;
        if (faceResultListener == null) {
            return;
        }
        if (context == null) {
            notifyError(90140001, "Context为空");
            return;
        }

        // 请求接口获取当前使用的识别模式，youtu or face
        GetFaceRecognizeModeScene mScene = new GetFaceRecognizeModeScene();
        // Fixed scene and invoker values take the place of the caller-supplied ones that
        // startRecognize uses; the same values are set again on the item in the callback.
        mScene.scene = "24";
        mScene.support_list_veirfy_type = getSupportedVerifyTypes();

        JsonObject extParams = null;
        // The org.json extra is converted to a Gson JsonObject through its string form. Any
        // exception reports 90140005 with the exception message and stops before any request is
        // sent.
        try {
            JSONObject ext = params.getExtra();
            if(ext != null) {
                extParams = new JsonParser().parse(ext.toString()).getAsJsonObject();
            }
        } catch (Exception e) {
            notifyError(90140005, e.getMessage());
            return;
        }

        // Without an extra, an empty object is used so that the four properties below can always
        // be added.
        if(extParams == null) {
            extParams = new JsonObject();
        }

        // These keys overwrite any entries with the same name that came from the extra.
        extParams.addProperty("open_id", params.getOpenId());
        extParams.addProperty("client_id", params.getClientId());
        extParams.addProperty("user_type", "3");
        extParams.addProperty("invoker",Integer.valueOf(407));

        mScene.ext_params = extParams;

        NetworkRequests.request(new CheckCallback() {

            public void handleRecognizeMode(GetFaceRecognizeModeBean responseBean) {
                recognizeMode = responseBean.faceRecognizeItem.verifyType;

                if(TextUtils.isEmpty(recognizeMode)){
                    faceResultListener.onError("", 90140001, "模式为空");
                    return;
                }
                faceResultListener.onRecognizeMode(recognizeMode);
                FaceRecognizeItem item = responseBean.faceRecognizeItem;
                item.scene = "24";
                item.invoker = 407;
                item.orderId = params.getOrderId();

                Logger.info("RecognizeMode","" + recognizeMode);
                checkPermissionAndPrepare(context, item);
            }

            @Override
            public void onFailed(NetworkException exception) {
                faceResultListener.onError("", exception.getErrorCode(), exception.getMessage());
            }

            @Override
            public void onSuccess(Object object) {
                handleRecognizeMode((GetFaceRecognizeModeBean) object);
            }
        }, mScene, GetFaceRecognizeModeBean.class);
    }

    /**
     * Does nothing when no listener is set; otherwise reports the current recognizeMode, which is
     * "" until a mode arrives.
     */
    public void notifyError(int errorCode, String errorMessage){
        if(resultListener == null) return;
        resultListener.onError(recognizeMode, errorCode , errorMessage);
    }

    /**
     * orderNo here is the requestTime field of the upload response, passed on by
     * uploadLivingResult.
     */
    public void notifySuccess(String orderNo){

        if(resultListener == null) return;
        resultListener.onSuccess(recognizeMode, orderNo);
    }


    /**
     * 提供接口支持上传数据
     *
     * @return 接口或null
     */
    public static FileUploader getFileUploader() {
        // Static, so one uploader is shared by every manager instance.
        return fileUploader;
    }

    /**
     * 提供接口支持上传数据
     * @param uploader 接口或null
     */
    public static void setFileUploader(FileUploader uploader) {
        // Must be set before a non-DIRECT flow reaches dispatchByUploadMode; otherwise that flow
        // fails with 90140006.
        fileUploader = uploader;
    }


    /**
     * Without both permissions, preparation never starts and 90140003 is reported. Otherwise
     * preparation results go to dispatchByUploadMode, and preparation errors pass through
     * unchanged.
     */
    private void checkPermissionAndPrepare(final Context context, final FaceRecognizeItem item) {
        if(PermissionUtils.hasCameraAndStoragePermissions(context)) {
            new LiveFaceDetector().prepare(context, item, new DataPrepareCallback() {
                @Override
                public void onDataReady(String binaryData, String enAESKey) {
                    dispatchByUploadMode(item, binaryData, enAESKey);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    notifyError(errorCode, errorMsg);
                }
            });


        }else {
            notifyError(90140003, "没有相机或存储权限");
        }
    }

    private void dispatchByUploadMode(final FaceRecognizeItem item, 
                                      final String identityStr, 
                                      final String enAESKey) {
        
        if(item == null) return;
        // DIRECT 直接上报结果，其余模式先上传数据文件再上报
        switch (item.faceDataUploadMode) {
            case "DIRECT" :
                uploadLivingResult(item, identityStr, enAESKey);
                break;
            case "FILE" :
            default:
                FileUploader uploader = getFileUploader();
                if (uploader == null) {
                    notifyError(90140006, "上传接口未实现");
                } else {
                    // The uploader receives the prepared data. The value it returns on success,
                    // not the original data, is what goes into the report.
                    uploader.uploadFile(identityStr, new UploadCallback() {
                        @Override
                        public void onUploadSuccess(String binaryData) {
                            Logger.info(LOG_TAG, "刷脸数据文件上传成功");
                            // The key from preparation is passed through unchanged alongside the
                            // uploaded value.
                            uploadLivingResult(item, binaryData, enAESKey);
                        }
                        
                        @Override
                        public void onUploadError(int errorCode, String errorMessage) {
                            notifyError(errorCode, errorMessage);
                        }
                    });
                }
                break;
        }
    }




    private List<String> getSupportedVerifyTypes() {
        // Builds a new detector just to read its list; the list is sent as
        // support_list_veirfy_type in the mode request.
        return new LiveFaceDetector().getSupportedVerifyTypes();
    }

    private void uploadLivingResult(FaceRecognizeItem item,String data, String enAESKey) {

        // Whole seconds, for example 12345 ms gives 12, which is sent as "12".
        long requestTime = System.currentTimeMillis() / 1000;
        LivingResultUploadScene mScene = new LivingResultUploadScene();
        mScene.request_time = requestTime + "";
        mScene.scene = item.scene;
        mScene.invoker = item.invoker;
        mScene.order_id = item.orderId;
        mScene.verify_type = item.verifyType;
        mScene.face_data_upload_mode = item.faceDataUploadMode;

        // For youtu, identity_str, nonce_str, order_no and enAES_key are filled. Any other type
        // fills face_liveness_type, face_biz_token, comparison_type and meglive_data instead. The
        // unused group keeps its "" defaults.
        if(YOUTU_TYPE.equals(item.verifyType)){

            mScene.identity_str = data;
            mScene.nonce_str = item.nonceStr;
            mScene.order_no = item.orderNo;
            mScene.enAES_key = enAESKey;
        }else{

            mScene.face_liveness_type = item.faceLivenessType;
            mScene.face_biz_token = item.faceBizToken;
            mScene.comparison_type = item.comparisonType;
            mScene.meglive_data = data;
        }

        // Malformed ext_results is only logged, and the report is still sent without ext_params.
        try{
            if(!TextUtils.isEmpty(item.extResults)) {
                mScene.ext_params = new JsonParser().parse(item.extResults).getAsJsonObject();
            }
        }catch (Throwable throwable) {

            Logger.error(LOG_TAG,"ext_params", throwable);
        }


        NetworkRequests.request(new CheckCallback() {

                              public void handleUploadResult(LivingResultUploadBean responseBean) {

                                  Logger.info(LOG_TAG, "活体检测数据上报成功");
                                  // The response's requestTime is what the listener receives as
                                  // orderNo.
                                  notifySuccess(responseBean.requestTime);

                              }

                              @Override
                              public void onFailed(NetworkException exception) {

                                  notifyError(exception.getErrorCode(), exception.getMessage());
                              }

                              @Override
                              public void onSuccess(Object object) {

                                  handleUploadResult((LivingResultUploadBean) object);
                              }
                          }
                , mScene, LivingResultUploadBean.class);
    }

}
