package com.ixlelor.tools;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件/存储卡相关
 */
public class StorageUtils
{
    /**
     * Static helpers only; the private constructor keeps the class from being instantiated.
     */
    private StorageUtils()
    {
    }

    /**
     * 是否装载了SD卡
     */
    public static boolean isExternalStorageMounted(Context context) throws CustomPermissionException
    {
        // Throws rather than returning false, so callers can tell a missing READ_EXTERNAL_STORAGE
        // grant apart from unmounted storage.
        if(!PermissionUtils.hasReadStoragePermission(context))
        {
            throw new CustomPermissionException(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // Only the exact MEDIA_MOUNTED state counts. Read-only or shared states return false.
        return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) ? true : false;
    }

    /**
     * 获取SD卡路径
     */
    public static String getExternalStoragePath(Context context) throws CustomPermissionException
    {
        // Same permission gate as isExternalStorageMounted. Callers get CustomPermissionException
        // before any path is read.
        if(!PermissionUtils.hasReadStoragePermission(context))
        {
            throw new CustomPermissionException(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        File sdCardDir = Environment.getExternalStorageDirectory();
        String path = "";
        // A null directory yields the empty string rather than null, so callers only need an
        // isEmpty check.
        if (sdCardDir != null)
        {
            path = sdCardDir.getAbsolutePath();
        }
        return path;
    }

    /**
     * Non-throwing variant. A permission failure, unmounted storage or any other Throwable all
     * collapse to "".
     */
    public static String getSafeExternalStoragePath(Context context)
    {
        String path = "";
        try
        {
            // Checks the mount state first, so an unmounted card returns "" instead of a path that
            // cannot be used.
            if(isExternalStorageMounted(context))
            {
                path = getExternalStoragePath(context);
            }
        }
        catch(Throwable throwable)
        {
            throwable.printStackTrace();
        }

        return path;
    }

    /**
     * 获取系统目录
     */
    public static File getRootDirectory(Context context) throws CustomPermissionException
    {
        // The root directory is gated on the same read-storage grant as the external paths, for
        // consistency with the other getters.
        if(!PermissionUtils.hasReadStoragePermission(context))
        {
            throw new CustomPermissionException(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        return Environment.getRootDirectory();
    }

    /**
     * 缓存到文件
     */
    public static void writeCacheFile(Context context, String filename, String content)
    {
        try
        {
            // filename is joined to the cache dir with the platform separator, so a name
            // containing separators points into a subdirectory.
            String dir = context.getCacheDir() + File.separator + filename;
            FileOutputStream fout = new FileOutputStream(dir);
            // Uses the platform default charset. readCacheFile decodes with the same default, so
            // the two must stay paired.
            byte[] bytes = content.getBytes();
            fout.write(bytes);
            fout.close();
        }
        catch(Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }

    /**
     * 从文件读取缓存
     */
    public static String readCacheFile(Context context, String filename)
    {
        try
        {
            // 先收集全部字节再解码，避免多字节字符被缓冲区截断
            ByteArrayOutputStream content = new ByteArrayOutputStream();

            String dir = context.getCacheDir() + File.separator + filename;
            File file = new File(dir);
            // A directory with this name is treated as missing rather than opened.
            if(!file.exists() || !file.isFile())
            {
                return null;
            }

            FileInputStream fin = new FileInputStream(dir);

            byte[] buffer = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream. A 0 return also ends the loop, which only happens
            // for a zero-length buffer.
            while((len = fin.read(buffer)) > 0)
            {
                content.write(buffer, 0, len);
            }
            fin.close();

            // Decodes with the default charset, matching getBytes() in writeCacheFile.
            return content.toString();
        }
        catch(Throwable throwable)
        {
            throwable.printStackTrace();
        }

        return null;
    }

}
