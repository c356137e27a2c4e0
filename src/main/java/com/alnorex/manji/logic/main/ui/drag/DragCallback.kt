/*
 * DragGridView calls startDrag when a drag begins and endDrag when the finger lifts or the gesture
 * is cancelled.
 */
package com.alnorex.manji.logic.main.ui.drag

/**
 * 拖动开始、结束回调
 */
interface DragCallback {
    fun startDrag(position: Int)
    fun endDrag(position: Int)
}
