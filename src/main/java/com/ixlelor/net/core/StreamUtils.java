/*
 * Buffers a stream, sizing the buffer to the declared length with a cap of 64 KB. For example,
 * 1000 gives 1000, 200000 gives 65536, and 0 or -1 gives the default size.
 */
package com.ixlelor.net.core;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * 输入流包装：按声明长度设置缓冲
 */
public class StreamUtils {
    public static InputStream wrapStream(InputStream in, int contentLength) {
        return contentLength > 0 ? new BufferedInputStream(in, Math.min(contentLength, 64 * 1024)) : new BufferedInputStream(in);
    }
}
