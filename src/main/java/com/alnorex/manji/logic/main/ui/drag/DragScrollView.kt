/*
 * A scroll view that neither intercepts nor handles touches between startDrag and endDrag, so a
 * dragging child grid receives every move instead of the page scrolling.
 */
package com.alnorex.manji.logic.main.ui.drag

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * 拖动期间不滚动的ScrollView，触摸留给正在拖动的格子
 */
class DragScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    private var isDragging = false

    fun startDrag(position: Int) {
        isDragging = true
    }

    fun endDrag(position: Int) {
        isDragging = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !isDragging && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = !isDragging && super.onTouchEvent(ev)
}
