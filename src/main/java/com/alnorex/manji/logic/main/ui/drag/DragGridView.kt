/*
 * A grid that reorders items by dragging. Code outside calls startDrag with a position. Every move
 * over another cell then asks the adapter to reorder, and the dragged position follows the finger
 * until release.
 */
package com.alnorex.manji.logic.main.ui.drag

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.AdapterView
import android.widget.GridView

/**
 * 长按后拖动排序的GridView：按全部内容撑开高度，拖到哪一格就让适配器把拖动项移到那一格
 */
class DragGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridView(context, attrs) {

    private var dragCallback: DragCallback? = null
    /**
     * INVALID_POSITION means no drag is active, so touches get normal GridView handling.
     */
    private var dragPosition = AdapterView.INVALID_POSITION

    fun setDragCallback(callback: DragCallback) {
        dragCallback = callback
    }

    fun startDrag(position: Int) {
        dragPosition = position
        dragCallback?.startDrag(position)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (dragPosition == AdapterView.INVALID_POSITION) return super.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val position = pointToPosition(ev.x.toInt(), ev.y.toInt())
                if (position != AdapterView.INVALID_POSITION && position != dragPosition) {
                    (adapter as DragAdapterInterface).reOrder(dragPosition, position)
                    // For example, dragging from cell 2 over cell 5 calls reOrder(2, 5) and then
                    // tracks 5. The adapter must implement DragAdapterInterface or the cast
                    // throws.
                    if (position < adapter.count) dragPosition = position
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragCallback?.endDrag(dragPosition)
                dragPosition = AdapterView.INVALID_POSITION
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Int.MAX_VALUE shr 2 is the largest size a MeasureSpec carries; with AT_MOST the grid
        // takes the full height of all rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
