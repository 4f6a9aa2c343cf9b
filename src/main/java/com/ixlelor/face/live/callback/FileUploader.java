package com.ixlelor.face.live.callback;

/**
 * 上传单个数据文件的接口
 */
public interface FileUploader {

  /**
   * 上传文件
   * @param binaryData 数据
   * @param listener 回调接口
   */
  void uploadFile(String binaryData, UploadCallback listener);
  
}
