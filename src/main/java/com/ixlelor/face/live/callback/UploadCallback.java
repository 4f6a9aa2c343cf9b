/*
 * Reports a data upload's returned value, or an error code.
 */
package com.ixlelor.face.live.callback;

public interface UploadCallback {
  
  void onUploadSuccess(String binaryData);
  
  void onUploadError(int errorCode, String errorMsg);
}
