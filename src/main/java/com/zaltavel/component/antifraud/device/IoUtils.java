package com.zaltavel.component.antifraud.device;

import java.io.Closeable;

/**
 * 关闭流，忽略关闭时的异常
 */
public class IoUtils {
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
