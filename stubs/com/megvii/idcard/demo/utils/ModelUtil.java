package com.megvii.idcard.demo.utils;

import android.content.Context;

import com.megvii.idcardquality.IDCardQualityResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Stand-in for the ID-card demo's ModelUtil (megvii demo helper; not served): reads the model, words the quality results. */
public class ModelUtil {
    public static byte[] readModel(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public static String errorType2HumanStr(IDCardQualityResult.IDCardResultType type, Context context) {
        switch (type) {
            case IDCARD_QUALITY_FAILED_NONE:
                return "没有检测到身份证";
            case IDCARD_QUALITY_FAILED_NOTINBOUND:
                return "请将身份证对准框内";
            case IDCARD_QUALITY_FAILED_NOTCLEAR:
                return "请保持身份证清晰";
            case IDCARD_QUALITY_FAILED_HAVEHIGHLIGHT:
                return "请避免反光";
            case IDCARD_QUALITY_FAILED_HAVESHADOW:
                return "请避免阴影";
            case IDCARD_QUALITY_FAILED_NEEDFRONT:
                return "请翻到人像面";
            case IDCARD_QUALITY_FAILED_NEEDBACK:
                return "请翻到国徽面";
            default:
                return "";
        }
    }
}
