/*
 * Splits comma lists, sizes the parts of a price differently and blanks empty server times.
 * convertStrToArray keeps empty pieces, so null or "" gives one empty element and "a,,b" gives
 * three elements.
 */
package com.kotlin.base.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView

object StringUtil {

    /**
     * 以逗号分隔的字符串转为数组，例如 "a,b,c"
     */
    fun convertStrToArray(str: String?): Array<String> = (str ?: "").split(",").toTypedArray()

    /**
     * 金额显示：小数点前 bigSize sp，小数点及之后 smallSize sp，例如 "¥12.50"
     */
    fun strSize(bigSize: Int, smallSize: Int, text: String?, textView: TextView) {
        // Null text is shown as empty.
        val str = text ?: ""
        // With no dot, the whole text gets the big size. For "¥12.50" the dot is at index 3, so
        // "¥12" is big and ".50" is small.
        val dot = str.indexOf('.').let { if (it < 0) str.length else it }
        val span = SpannableString(str)
        // The true flag makes both sizes dip units, not pixels.
        span.setSpan(AbsoluteSizeSpan(bigSize, true), 0, dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(AbsoluteSizeSpan(smallSize, true), dot, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = span
    }

    /**
     * 支付时间：为空或为服务端的空日期（0001-01-01、1900-01-01）时返回 ""
     */
    fun IsPayTime(time: String?): String =
            if (time.isNullOrBlank() || time.startsWith("0001") || time.startsWith("1900")) "" else time
}
