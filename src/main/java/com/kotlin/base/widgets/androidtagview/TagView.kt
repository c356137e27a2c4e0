/*
 * Builds one tag as a single-line, centred text view on a GradientDrawable filled with the given
 * color, so the background has rounded corners. The padding and the corner radius are given in dp
 * and scaled by the screen density.
 */
package com.kotlin.base.widgets.androidtagview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity

/**
 * 单个标签：圆角背景的单行文字
 */
@SuppressLint("ViewConstructor")
class TagView(context: Context, text: String, backgroundColor: Int, textColor: Int, borderRadius: Float) :
        AppCompatTextView(context) {

    interface OnTagClickListener {
        fun onTagClick(position: Int, text: String)

        fun onTagLongClick(position: Int, text: String)

        fun onTagCrossClick(position: Int)
    }

    init {
        val density = resources.displayMetrics.density
        this.text = text
        setTextColor(textColor)
        setSingleLine()
        gravity = Gravity.CENTER
        // Padding is 10 dp on each side and 4 dp top and bottom. At density 2.0 that is 20 px and
        // 8 px, truncated toward zero.
        setPadding((10 * density).toInt(), (4 * density).toInt(), (10 * density).toInt(), (4 * density).toInt())
        background = GradientDrawable().apply {
            setColor(backgroundColor)
            cornerRadius = borderRadius * density
        }
    }
}
