/*
 * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncating, so
 * 10dp at density 1.5 gives 15.
 */
package com.kotlin.base.utils

import android.content.Context
import android.content.res.Resources

/**
 * dp 转 px，四舍五入
 */
fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

/**
 * Without JvmName the extension would compile to the same JVM signature as the two-argument dp2px
 * above.
 */
@JvmName("contextDp2px")
fun Context.dp2px(dp: Int): Int = dp2px(this, dp)
