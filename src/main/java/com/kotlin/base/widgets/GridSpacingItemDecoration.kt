/*
 * Gives grid and staggered items offsets that share the spacing evenly between columns, with or
 * without outer edges.
 */
package com.kotlin.base.widgets

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

/**
 * 网格间距：spacing（px）平分到每列；includeEdge 为 true 时四周也留间距；hasHeader 为 true 时第 0 项是头部，不留间距
 */
class GridSpacingItemDecoration @JvmOverloads constructor(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val hasHeader: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var position = parent.getChildAdapterPosition(view)
        if (hasHeader) {
            // The header gets no offsets, and every later position shifts down by one, so the
            // first real item is column 0.
            if (position == 0) return
            position--
        }
        // Staggered layouts report the real span index. Other layouts take the column as position
        // modulo spanCount.
        val column = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: position % spanCount
        if (includeEdge) {
            // With spanCount 3 and spacing 30, column 0 gets 30 left and 10 right, column 1 gets
            // 20 and 20, and column 2 gets 10 and 30, so each gap between columns is 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only the first row gets top spacing, while every row gets bottom spacing.
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // Without edges and with spanCount 3 and spacing 30, the left and right values are 0
            // and 20 for column 0, 10 and 10 for column 1, and 20 and 0 for column 2.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Rows after the first get top spacing, so each pair of rows is separated once.
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
