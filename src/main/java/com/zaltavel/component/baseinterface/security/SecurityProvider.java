/*
 * Contract for the security backend used by SecurityFacade. It provides string and byte encoders
 * for behavior, FP and report data, FP decoding, a three-part signature and a settable behavior
 * sec.
 */
package com.zaltavel.component.baseinterface.security;

public interface SecurityProvider {
    /**
     * 行为数据加密
     */
    String encodeBehaviorData(String behaviorData);

    /**
     * 获取sign的方法
     */
    String getSign(String part1, String part2, String part3);

    /**
     * fp加密
     */
    String encodeFP(String orginFp);

    /**
     * fp解密
     */
    String decodeFP(String encodedFp);

    /**
     * 上报数据加密
     */
    byte[] encodeReportData(byte[] reportData);

    /**
     * 设置行为采集sec
     */
    void setBehaviorSec(String sec);

    /**
     * SDK的行为日志加密
     */
    byte[] encodeSdkBehaviorData(byte[] content, String key);
}
