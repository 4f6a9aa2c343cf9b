/*
 * Masks phone numbers and names for display.
 */
package app.util2

object StringMasker {

    /**
     * 拼接手机号的 * 号
     */
    @JvmStatic
    fun maskPhone(number: String): String {
        // Keeps the first 3 and the last characters from index 7, so "13812345678" gives
        // "138****5678". Input shorter than 7 characters throws.
        val start = number.substring(0, 3)
        val end = number.substring(7)
        // 拼接 * 号
        return "$start****$end"
    }

    /**
     * 拼接姓名的 * 号
     */
    @JvmStatic
    fun maskName(name: String): String {
        // "AB" gives "A*". For longer names only the first and last characters are kept, with one
        // star, so "ABCD" gives "A*D".
        return when (name.length) {
            0 -> ""
            1 -> name
            2 -> "${name.substring(0, 1)}*"
            else -> {
                // 拼接 * 号
                "${name.substring(0, 1)}*${name.substring(name.length - 1)}"
            }
        }
    }
}
