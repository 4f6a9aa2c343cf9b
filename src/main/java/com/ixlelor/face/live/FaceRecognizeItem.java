/*
 * Plain data holder for the face-verification mode and the business fields of one verification,
 * with no logic.
 */
package com.ixlelor.face.live;

/**
 * 服务端返回的刷脸模式及本次刷脸的业务信息
 */
public class FaceRecognizeItem {
    public String verifyType;
    public String sign;
    public String orderNo;
    public String nonceStr;
    public String faceLivenessType;
    public String faceBizToken;
    public String comparisonType;
    public String faceDataUploadMode;
    public String extResults;
    public String scene;
    public int invoker;
    public String orderId;
}
