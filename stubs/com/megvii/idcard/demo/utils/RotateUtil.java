package com.megvii.idcard.demo.utils;

/** Stand-in for the ID-card demo's RotateUtil (megvii demo helper; not served): rotates the luminance plane of an NV21 frame by 0/90/180/270 degrees. */
public class RotateUtil {
    public static byte[] rotate(byte[] data, int width, int height, int angle) {
        if (angle % 360 == 0) {
            return data;
        }
        byte[] out = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int to;
                if (angle == 90) {
                    to = x * height + (height - 1 - y);
                } else if (angle == 180) {
                    to = (height - 1 - y) * width + (width - 1 - x);
                } else {
                    to = (width - 1 - x) * height + y;
                }
                out[to] = data[y * width + x];
            }
        }
        return out;
    }
}
