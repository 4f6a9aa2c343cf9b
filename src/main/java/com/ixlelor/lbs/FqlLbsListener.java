/*
 * Callback that receives each location result passed to FqlLbsService.deliverLocation.
 */
package com.ixlelor.lbs;

/**
 * 定位结果回调
 */
public interface FqlLbsListener {
    void onReceiveLocation(boolean success, FqlLocation fqlLocation);
}
