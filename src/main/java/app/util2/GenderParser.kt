/*
 * Maps the two Chinese gender words to English codes.
 */
package app.util2

object GenderParser {
    @JvmStatic
    fun parseGender(value: String?): String {
        // Null, empty and unrecognized values all map to "unknown".
        return if (value.isNullOrEmpty()) {
            "unknown"
        } else {
            when (value) {
                "男" -> "male"
                "女" -> "female"
                else -> "unknown"
            }
        }
    }
}
