package app.util

/**
 * 全局开关标志
 */
object FlagHolder {
    // 开关状态
    var enabled: Boolean = false
}
