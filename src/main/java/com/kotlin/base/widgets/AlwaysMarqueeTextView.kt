/*
 * Keeps a single line scrolling as a marquee, whether or not the user has focused it.
 */
package com.kotlin.base.widgets

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.util.AttributeSet

/**
 * 一直跑马灯的单行 TextView，不需要获得焦点
 */
class AlwaysMarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee without end.
        marqueeRepeatLimit = -1
    }

    /**
     * TextView runs a marquee only while it believes it is focused or selected, so always
     * reporting focus keeps it scrolling.
     */
    override fun isFocused(): Boolean = true
}
