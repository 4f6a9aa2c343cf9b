/*
 * Reads a whole file into memory and returns it as a Base64 string.
 */
package app.util2

import android.util.Base64
import java.io.File
import java.io.FileInputStream

object FileBase64Encoder {

    /**
     * 将文件转换为 Base64
     */
    @JvmStatic
    fun encodeFileToBase64(path: String): String {
        val file = File(path)
        val inputStream = FileInputStream(file)
        val imgByte = inputStream.readBytes()
        // DEFAULT inserts line breaks into the output, so decoders must tolerate newlines.
        return Base64.encodeToString(imgByte, Base64.DEFAULT)
    }
}
