/*
 * Holds the string keys for SDK statistics events: init, a scene check firing, pay flow start and
 * end, ID card OCR, face recognition, opening the client app and its returned result. All keys
 * share one prefix.
 */
package com.ixlelor.stat;

public class SdkEventNames {
    public static final String START_INIT_SDK = "FqlPaySDK.start_init_sdk";//初始化sdk

    public static final String ANTI_SCENE_FAIL = "FqlPaySDK.anti_scene_fail";//反窃场景触发

    public static final String START_PAY = "FqlPaySDK.start_pay";//启动支付流程

    public static final String END_PAY = "FqlPaySDK.end_pay";//支付流程结束

    public static final String ID_CARD_OCR = "FqlPaySDK.id_card_ocr"; //身份证OCR

    public static final String FACE_LIVE = "FqlPaySDK.face_live"; //人脸识别

    public static final String OPEN_FQL_APP = "FqlPaySDK.open_fql_app"; //打开客户端

    public static final String RESULT_FROM_FQL_APP = "FqlPaySDK.result_from_fql_app"; //客户端返回后的结果

}
