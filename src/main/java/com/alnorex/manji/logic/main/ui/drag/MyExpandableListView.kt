/*
 * An expandable list measured with the largest AT_MOST height a MeasureSpec allows, so it takes
 * the full height of its rows and can sit inside a scroll view.
 */
package com.alnorex.manji.logic.main.ui.drag

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListView

/**
 * 嵌在ScrollView中的ExpandableListView：按全部内容撑开高度
 */
class MyExpandableListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ExpandableListView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
