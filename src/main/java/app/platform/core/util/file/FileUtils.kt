/*
 * Deletes every entry of a directory recursively; a null listing deletes nothing.
 */
package app.platform.core.util.file

import java.io.File

/**
 * 文件工具
 */
object FileUtils {
    /** 删除目录下的全部文件（目录本身保留） */
    @JvmStatic
    fun clear(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
