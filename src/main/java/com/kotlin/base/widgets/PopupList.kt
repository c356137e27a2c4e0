/*
 * Shows a dark horizontal menu above an anchor view and reports which item was tapped. bind asks
 * the listener first and returns without showing anything if showPopupList gives false. Otherwise
 * it builds one TextView per item, measures the row and shows a focusable PopupWindow placed above
 * the anchor. Each click reports the anchor, its adapter position and the item index, then
 * dismisses the popup.
 */
package com.kotlin.base.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * 长按弹出的横向菜单，显示在 anchorView 上方
 */
class PopupList(private val context: Context) {

    interface PopupListListener {
        /**
         * 返回 false 不弹出
         */
        fun showPopupList(adapterView: View, contextView: View, contextPosition: Int): Boolean

        fun onPopupListClick(contextView: View, contextPosition: Int, position: Int, textView: TextView)
    }

    /**
     * 以 anchorView 弹出 items；gravity 为 "middle" 时水平居中，否则与 anchorView 左对齐
     */
    fun bind(anchorView: View, items: List<String>, gravity: String, listener: PopupListListener) {
        // The anchor's parent is treated as the adapter view, and when that parent is not a View
        // the anchor stands in.
        val adapterView = anchorView.parent as? View ?: anchorView
        // The adapter position comes only from a RecyclerView parent, and any other parent gives
        // 0.
        val contextPosition = (adapterView as? RecyclerView)?.getChildAdapterPosition(anchorView) ?: 0
        if (!listener.showPopupList(adapterView, anchorView, contextPosition)) return
        val density = context.resources.displayMetrics.density
        val layout = LinearLayout(context).apply {
            background = GradientDrawable().apply {
                setColor(0xCC000000.toInt())
                cornerRadius = 4 * density
            }
        }
        // The last argument makes the popup focusable, so it takes input while it is shown.
        val popup = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        items.forEachIndexed { index, item ->
            val textView = TextView(context).apply {
                text = item
                setTextColor(Color.WHITE)
                val padding = (12 * density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
            }
            textView.setOnClickListener {
                listener.onPopupListClick(anchorView, contextPosition, index, textView)
                popup.dismiss()
            }
            layout.addView(textView)
        }
        // Measured before showing, because its size is needed to place it.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // With an anchor 200 wide and a menu 120 wide, xOff is 40, which centers the menu. A menu
        // wider than the anchor gives a negative offset.
        val xOff = if (gravity == "middle") (anchorView.width - layout.measuredWidth) / 2 else 0
        // Touches outside the popup dismiss it.
        popup.isOutsideTouchable = true
        // showAsDropDown places the popup below the anchor, so moving it up by the anchor height
        // plus the menu height puts it just above.
        popup.showAsDropDown(anchorView, xOff, -(anchorView.height + layout.measuredHeight))
    }
}
