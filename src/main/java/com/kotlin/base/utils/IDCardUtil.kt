/*
 * Validates an 18-character identity number in three steps: the pattern, a real birth date that is
 * not in the future, and a weighted checksum over the first 17 digits compared with the last
 * character.
 */
package com.kotlin.base.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 18 位居民身份证号校验：格式、出生日期与末位校验码
 */
object IDCardUtil {

    /**
     * One weight for each of the first 17 digits, in order.
     */
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    fun validateCard(idCard: String?): Boolean {
        // A null input gives false. Trimming and upper-casing let a lowercase x pass as the check
        // character.
        val id = idCard?.trim()?.toUpperCase(Locale.ROOT) ?: return false
        if (!id.matches(Regex("^[1-9]\\d{16}[\\dX]$"))) return false
        // Non-lenient parsing rejects impossible dates, such as a 30th of February, instead of
        // rolling them into the next month.
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA).apply { isLenient = false }
        val birthday = try {
            format.parse(id.substring(6, 14))
        } catch (e: Exception) {
            return false
        }
        if (birthday == null || birthday.time > System.currentTimeMillis()) return false
        val sum = (0 until 17).sumOf { (id[it] - '0') * WEIGHTS[it] }
        // The remainder of the sum divided by 11 indexes CHECK_CODES, so remainder 0 expects '1'
        // and remainder 2 expects 'X'.
        return CHECK_CODES[sum % 11] == id[17]
    }
}
