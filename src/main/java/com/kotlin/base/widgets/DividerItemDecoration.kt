/*
 * Reserves width px to the right of each item and height px below it, and paints those gaps with
 * one color, which is transparent by default.
 */
package com.kotlin.base.widgets

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 列表分割线：每项右侧留 width、下方留 height（px），并用 color 填充
 */
class DividerItemDecoration @JvmOverloads constructor(
    private val width: Int,
    private val height: Int,
    color: Int = Color.TRANSPARENT
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets the same offsets, including the last row and the last column.
        outRect.set(0, 0, width, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only children currently attached are painted.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (height > 0) {
                // The bottom strip reaches child.right + width, so it also fills the corner below
                // the right gap. A child from 0 to 100 with width 8 is painted from 0 to 108.
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), (child.right + width).toFloat(), (child.bottom + height).toFloat(), paint)
            }
            if (width > 0) {
                // The right strip stops at child.bottom and leaves the corner to the bottom strip.
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + width).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
