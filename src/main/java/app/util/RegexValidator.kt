/*
 * Checks strings against regular expressions, treating null or empty input as no match;
 * isPhoneNumber applies an eleven-digit rule through matches.
 */
package app.util

import java.util.regex.Pattern

/**
 * 通过正则表达式,工具类
 *
 */
object RegexValidator {
    fun matches(regex: String, input: CharSequence?): Boolean {
        return input != null && !input.isEmpty() && Pattern.matches(regex, input)
    }

    /**
     * 是否为有效手机号码
     * 1.第一位为1
     * 2.其余10位为数字
     */
    fun isPhoneNumber(input: CharSequence?): Boolean {
        // The rule is eleven digits starting with 1, so 13800000000 matches but 12345 does not.
        val rule = "^[1]\\d{10}\$"
        return matches(rule, input)
    }
}
