/*
 * Draws list-divider lines around every cell of a grid RecyclerView and reserves room for them.
 * getItemOffsets gives each item a left and bottom gap the size of the divider, plus a top gap in
 * the first row and a right gap in the last column. onDraw then paints the divider into those gaps
 * for each visible child. Both work from an item's layout position through getSpanCount and the
 * row and column helpers, so they agree on which cells get the extra lines.
 */
package com.kotlin.base.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

class DividerGridItemDecoration @JvmOverloads constructor(context: Context, config: Int = FLAG_INCLUDE_ALL_DIVIDER) : RecyclerView.ItemDecoration() {
    /**
     * Read from the theme's android:listDivider; when the theme gives none it is null and onDraw
     * draws nothing.
     */
    private val mDivider: Drawable?
    private var mConfig = FLAG_INCLUDE_ALL_DIVIDER

    init {
        // The typed array is recycled right after the single read, as TypedArray requires.
        val a = context.obtainStyledAttributes(ATTRS)
        mDivider = a.getDrawable(0)
        a.recycle()
        mConfig = config
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (mDivider == null) {
            return
        }
        val childCount = parent.childCount
        val spanCount = getSpanCount(parent)
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = (child.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            if (isFirstRow(position, spanCount)) {
                //由于每个Item都是往方向（右和下）扩展，所以第一行需要额外绘制一个上分隔线
                mDivider.setBounds(child.left - mDivider.intrinsicWidth, child.top - mDivider.intrinsicHeight, child.right + mDivider.intrinsicWidth, child.top)
                mDivider.draw(c)
            }
            // The left line runs from one divider height above the top to one divider width below
            // the bottom, so it meets the top and bottom lines at the corners.
            mDivider.setBounds(child.left - mDivider.intrinsicWidth, child.top - mDivider.intrinsicHeight, child.left, child.bottom + mDivider.intrinsicWidth)
            mDivider.draw(c)
            // The item count is 0 when no adapter is set.
            if (isLastColumn(position, spanCount, parent.adapter?.itemCount ?: 0)) {
                //由于每个Item都是往方向（右和下）扩展，所以最后一列需要额外绘制一个右分隔线
                mDivider.setBounds(child.right, child.top - mDivider.intrinsicHeight, child.right + mDivider.intrinsicWidth, child.bottom + mDivider.intrinsicWidth)
                mDivider.draw(c)
            }
            mDivider.setBounds(child.left - mDivider.intrinsicWidth, child.bottom, child.right + mDivider.intrinsicWidth, child.bottom + mDivider.intrinsicHeight)
            mDivider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position = layoutParams.viewLayoutPosition
        val spanCount = getSpanCount(parent)
        val childCount = parent.adapter?.itemCount ?: 0
        // Every item gets a left gap and a bottom gap equal to the divider size, so only the top
        // and right sides vary by position.
        val left = mDivider!!.intrinsicWidth
        val top = if (isFirstRow(position, spanCount)) {
            //由于每个Item都是往方向（右和下）扩展，所以第一行需要增加上偏移
            mDivider.intrinsicHeight

        } else {
            0
        }
        // With spanCount 3 and 5 items, position 2 ends a row and gets a right gap, while position
        // 4 is the last item but sits in column 1, so it gets 0.
        val right = if (isLastColumn(position, spanCount, childCount)) {
            //由于每个Item都是往方向（右和下）扩展，所以第最后一列除最后一个Item因为其右边有偏移，其他都需要增加右偏移
            if (position == childCount - 1 && position % spanCount != spanCount - 1) {
                0
            } else {
                mDivider.intrinsicWidth
            }
        } else {
            0
        }
        val bottom = mDivider.intrinsicHeight
        outRect.set(left, top, right, bottom)

    }

    /**
     * Returns the span count of a grid or staggered-grid layout manager, and -1 for any other
     * layout manager.
     */
    private fun getSpanCount(parent: RecyclerView): Int {
        //列数
        var spanCount = -1
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            spanCount = layoutManager.spanCount
        }
        return spanCount
    }

    /**
     * Integer division gives the row, so with spanCount 3 positions 0 to 2 fall in row 0.
     */
    private fun isFirstRow(position: Int, spanCount: Int): Boolean {
        // 第一行
        return position / spanCount == 0
    }

    private fun isLastRow(position: Int, spanCount: Int, childCount: Int): Boolean {
        return position / spanCount == childCount / spanCount
    }

    private fun isFirstColumn(position: Int, spanCount: Int): Boolean {
        return position % spanCount == 0
    }

    /**
     * True for the item that ends a full row, and also for the very last item wherever it sits.
     */
    private fun isLastColumn(position: Int, spanCount: Int, childCount: Int): Boolean {
        return position == childCount - 1 || position % spanCount == spanCount - 1
    }

    companion object {

        /**
         * Theme attribute that init reads to get the divider drawable.
         */
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
        //包含所有的分隔线
        private val FLAG_INCLUDE_ALL_DIVIDER = 0
        //排除第一行头部的分隔线
        private val FLAG_EXCLUDE_FIRST_ROW_TOP_DIVIDER = 1
        //排除第一列左侧的分隔线
        private val FLAG_EXCLUDE_FIRST_COLUMN_LEFT_DIVIDER = 2
        //排除最后一行底部的分隔线
        private val FLAG_EXCLUDE_LAST_ROW_BOTTOM_DIVIDER = 4
        //排除最后一列右侧的分隔线
        private val FLAG_EXCLUDE_LAST_COLUMN_RIGHT_DIVIDER = 8
    }
}
