/*
 * Empties a cache directory while keeping the directory itself, and reports the total size of the
 * files under it as a short readable string.
 */
package com.mobile.app.common.file

import java.io.File
import java.util.Locale

/**
 * 缓存目录工具：清理与统计大小
 */
object CacheUtils {
    /**
     * 删除目录下的所有文件（目录本身保留）
     */
    @JvmStatic
    fun clear(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * 目录大小，如 "0B"、"1.5KB"、"2.3MB"；目录为空或不存在时为 "0B"
     */
    @JvmStatic
    fun size(dir: File?): String {
        val bytes = dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
        return when {
            bytes < 1024 -> "${bytes}B"
            // Example: 1536 bytes divides to 1.5 and prints "1.5KB"; Locale.US keeps the decimal
            // separator a dot on every device locale.
            bytes < 1024 * 1024 -> String.format(Locale.US, "%.1fKB", bytes / 1024.0)
            else -> String.format(Locale.US, "%.1fMB", bytes / 1024.0 / 1024.0)
        }
    }
}
