/*
 * Reports storage facts: whether external storage is mounted and its path, extra SD card mount
 * points parsed from the mount command's output, whether a directory accepts a new file, and the
 * total and free bytes for external storage, for any path and for the data directory. The
 * external-storage methods need READ_EXTERNAL_STORAGE at runtime and otherwise report not mounted,
 * "" or zeros. The space methods return a two-element array of {total, available} bytes, left as
 * {0, 0} on empty input or failure.
 */
package com.zaltavel.component.antifraud.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 磁盘信息
 */
public class StorageUtils {

    /**
     * 外部储存（通常 SD 卡）是否已挂载，需要读外部储存权限。
     * @param context 接入方应用上下文
     * @return            是否挂载
     */
    public static boolean isExternalStorageMounted(Context context) {

        boolean isPermit = (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        // Requires both the permission and the MEDIA_MOUNTED state, so a read-only mount reports
        // false.
        return isPermit && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 返回外部储存（通常 SD 卡根目录）路径。
     * @param context 接入方应用上下文
     * @return            外部储存（SD 卡）路径
     */
    public static String getExternalStoragePath(Context context) {

        boolean isPermit = (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);

        // Returns "" without the permission; getMountedSdCardPaths puts this value, possibly "",
        // at index 0.
        return isPermit ? Environment.getExternalStorageDirectory().getAbsolutePath() : "";
    }

    /**
     * 返回外部储存（通常 SD 卡）空间大小，及可用空间。单位：byte
     * @param context 接入方应用上下文
     * @return            外部空间大小，及可用空间
     */
    public static long[] getExternalStorageSpace(Context context) {

        long[] diskSpace = new long[] { 0, 0 };
        try {
            // The mount check comes first, so an unmounted or unpermitted volume stays at {0, 0}
            // and no path is queried.
            if (isExternalStorageMounted(context)) {
                diskSpace = getStatFsSpace(getExternalStoragePath(context));
            }
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return diskSpace;
    }

    /**
     * 是否可以往 SD 卡里写数据，如果可以，才缓存或者保存文件。
     * @param context 接入方应用上下文
     * @return SD 卡是否可写。
     */
    public static boolean isSdCardWritable(Context context) {
        // A null path from getSdCardPath makes isDirectoryWritable return false.
        return isDirectoryWritable(getSdCardPath(context));
    }

    /**
     * 手机挂载的 SD 卡的路径。
     * @param context 接入方应用上下文
     * @return            SD 卡的路径
     */
    public static String getSdCardPath(Context context) {

        List<String> mountedSdCardList = getMountedSdCardPaths(context);
        // Index 0 is always the primary external path, so index 1 is the first extra card found in
        // the mount output, and with no extra card the result is null. For example,
        // ["/storage/emulated/0", "/mnt/sdcard2"] returns "/mnt/sdcard2".
        if (mountedSdCardList.size() >= 2) {
            String path = mountedSdCardList.get(1);
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        }
        return null;
    }

    /**
     * 获取当前正在使用的sd卡存储路径列表
     * @param context 接入方应用上下文
     * @return            sd卡存储路径列表
     */
    public static List<String> getMountedSdCardPaths(Context context) {

        List<String> mountedSdCardList = new ArrayList<String>(2);
        // Added unconditionally, even as "" without permission, so the list always holds at least
        // one entry.
        mountedSdCardList.add(getExternalStoragePath(context));

        Process process = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            String line;
            process = Runtime.getRuntime().exec("mount");
            is = process.getInputStream();
            isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            while ((line = reader.readLine()) != null) {
                // A line containing any of these substrings anywhere, including in the device or
                // option columns, is skipped.
                if (line.contains("secure")) continue;
                if (line.contains("asec")) continue;
                if (line.contains("media")) continue;
                if (line.contains("system")) continue;
                if (line.contains("cache")) continue;
                if (line.contains("sys")) continue;
                if (line.contains("data")) continue;
                if (line.contains("tmpfs")) continue;
                if (line.contains("shell")) continue;
                if (line.contains("root")) continue;
                if (line.contains("acct")) continue;
                if (line.contains("proc")) continue;
                if (line.contains("misc")) continue;
                if (line.contains("obb")) continue;

                // Remaining lines must mention a FAT, FUSE or NTFS filesystem, and the second
                // space-separated column is taken as the mount point. For example,
                // "/dev/block/vold/179:33 /mnt/sdcard2 vfat rw 0 0" yields /mnt/sdcard2, which is
                // kept because it contains "sd" and is not listed yet.
                if (line.contains("fat") || line.contains("fuse") || line.contains("ntfs")) {
                    String columns[] = line.split(" ");
                    if (columns.length > 1) {
                        String path = columns[1];
                        if (path != null && path.contains("sd") && !mountedSdCardList.contains(path)) {
                            mountedSdCardList.add(path);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // On failure the list still holds the primary path plus any entries found before the
            // error.
            ExceptionHandler.handle(e);
        } finally {
            IoUtils.closeQuietly(reader, isr, is);
        }
        return mountedSdCardList;
    }

    /**
     * 给定文件夹，是否其可往里写文件
     * @param dicPath 需要判断是否可写的文件夹
     * @return               文件夹可写
     */
    public static boolean isDirectoryWritable(String dicPath) {

        boolean ret = false;
        if (TextUtils.isEmpty(dicPath)) {
            return ret;
        }

        // A trailing separator is appended, so "/mnt/sd" and "/mnt/sd/" are treated alike.
        String path = dicPath.endsWith(File.separator) ? dicPath : dicPath + File.separator;
        File dic = new File(path);

        if (!dic.isDirectory()) {
            // A missing directory is created as a side effect, and if creation fails the answer is
            // false.
            if (!dic.mkdirs()) {
                return ret;
            }
        }
        File fileTest = new File(dic, ".keysharetestgzc");
        try {
            // A leftover probe file is removed first so that createNewFile can succeed; if that
            // delete fails, createNewFile returns false and so does the method.
            if (fileTest.exists()) {
                fileTest.delete();
            }
            // The probe is deleted again after success; only directories created above remain as a
            // side effect.
            if (fileTest.createNewFile()) {
                ret = true;
                fileTest.delete();
            } else {
                ret = false;
            }
        } catch (Exception e) {
            // ignore
        }
        return ret;
    }

    /**
     * 返回文件夹空间大小，及可用空间。单位：byte
     * @param path 需要计算空间大小的文件夹
     * @return           文件夹空间大小，及可用空间
     */
    public static long[] getStatFsSpace(String path) {

        long[] diskSpace = new long[] { 0, 0 };
        StatFs diskInfo;

        if (TextUtils.isEmpty(path)) {
            return diskSpace;
        }
        try {
            diskInfo = new StatFs(path);
            long blockSize , blockCount, availableBlocks;
            // API 18 and above uses the long getters; older levels use the int getters, whose
            // results are widened to long here before multiplying.
            if (Build.VERSION.SDK_INT >= 18) {

                blockSize = diskInfo.getBlockSizeLong();
                blockCount = diskInfo.getBlockCountLong();
                availableBlocks = diskInfo.getAvailableBlocksLong();
            } else {
                blockSize = diskInfo.getBlockSize();
                blockCount = diskInfo.getBlockCount();
                availableBlocks = diskInfo.getAvailableBlocks();
            }
            // For example, blockSize 4096, blockCount 1,000,000 and availableBlocks 250,000 give
            // {4,096,000,000, 1,024,000,000}.
            diskSpace[0] = blockSize * blockCount;
            diskSpace[1] = blockSize * availableBlocks;
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return diskSpace;
    }

    /**
     * 获取系统 Data 目录大小
     * @return Data 该目录的空间大小，及可用空间。单位：byte
     */
    public static long[] getDataStorageSpace() {

        long[] diskSpace = new long[] { 0, 0 };
        StatFs dataDiskInfo;

        try {
            File dataDir = Environment.getDataDirectory();
            dataDiskInfo = new StatFs(dataDir.getPath());

            // Always uses the int getters whatever the API level, unlike getStatFsSpace; the
            // values are widened to long before multiplying.
            long blockSize = dataDiskInfo.getBlockSize();
            long blockCount = dataDiskInfo.getBlockCount();
            long availableBlocks = dataDiskInfo.getAvailableBlocks();

            diskSpace[0] = blockSize * blockCount;
            diskSpace[1] = blockSize * availableBlocks;
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return diskSpace;
    }
}
