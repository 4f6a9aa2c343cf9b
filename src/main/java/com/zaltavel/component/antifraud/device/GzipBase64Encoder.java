package com.zaltavel.component.antifraud.device;

import android.util.Base64;

import com.zaltavel.component.baseinterface.security.SecurityFacade;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipBase64Encoder {


  private static byte[] gzipCompress(byte[] data) throws Throwable {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
     // The stream must be closed before reading the buffer, because closing writes the gzip
     // trailer. Reading earlier gives truncated data.
     GZIPOutputStream gMsgStream = new GZIPOutputStream(os);
     gMsgStream.write(data);
     gMsgStream.close();
    byte[] result = os.toByteArray();
    return result;
  }


  /**
   *  先 GZIP 压缩，再加密，最后做 Base64 编码
   *
   * @param content - input content
   * @param key - encrypt key
   * @return encrypted base64 string
   * @throws Throwable 异常对象
   */
  public static String gzipEncryptBase64(String content, String key) throws Throwable {
    // getBytes() with no argument uses the platform default charset. Base64.DEFAULT inserts line
    // breaks in long output.
    byte[] compressBytes = gzipCompress(content.getBytes());
    byte[] encBytes = SecurityFacade.encodeSdkBehaviorData(compressBytes, key);
    return Base64.encodeToString(encBytes, Base64.DEFAULT);
  }

}
