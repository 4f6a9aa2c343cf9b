/*
 * Reports prepared liveness data with its key, or an error.
 */
package com.ixlelor.face.live.callback;

public interface DataPrepareCallback {

  void onDataReady(String binaryData, String key);

  void onError(int errorCode, String errorMsg);
}
