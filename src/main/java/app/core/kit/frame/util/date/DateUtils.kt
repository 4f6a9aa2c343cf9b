package app.core.kit.frame.util.date

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 日期格式化
 */
object DateUtils {
    /**
     * 服务端时间戳（秒）按给定格式输出
     */
    fun formatDate(seconds: Long, format: SimpleDateFormat): String = format.format(Date(seconds * 1000))
}
