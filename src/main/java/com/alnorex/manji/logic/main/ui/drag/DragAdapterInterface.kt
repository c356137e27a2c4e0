/*
 * Lets DragGridView move the item at startPosition to endPosition while dragging.
 */
package com.alnorex.manji.logic.main.ui.drag

/**
 * 可拖动排序的适配器
 */
interface DragAdapterInterface {
    fun reOrder(startPosition: Int, endPosition: Int)
}
