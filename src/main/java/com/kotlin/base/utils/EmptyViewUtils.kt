/*
 * Builds the layout_empty placeholder. createEmptyView inflates it and sets its image from an
 * EmptyImageRes. The View extensions must be called on that returned view, because they look up
 * mDescribeView and mButtonView inside it.
 */
package com.kotlin.base.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kotlin.base.R
import com.kotlin.base.widgets.setOnSingleClickListener

fun Any.createEmptyView(context: Context,emptyImageRes: EmptyImageRes,emptyText: String = "没有数据"): View {
    // Inflated with no parent, so the caller decides where the view is attached.
    val emptyView  = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false)
    var imageview: ImageView =emptyView.findViewById(R.id.mImageView)

    imageview.setImageResource(emptyImageRes.resourceId)
    return emptyView
}
/**
 * 空列表默認文本區域文本
 */
fun View.setEmptyViewDescribeText(text: String) {
    findViewById<TextView>(R.id.mDescribeView).text = text
}
/**
 * 空列表默認按鈕文本
 */
fun View.setEmptyViewButtonText(text: String) {
    findViewById<TextView>(R.id.mButtonView).text = text
    // Setting button text also makes the button visible, so no separate
    // setEmptyViewButtonVisibility call is needed.
    setEmptyViewButtonVisibility(View.VISIBLE)
}

/**
 * 空列表默認按鈕點擊事件
 */
fun View.setEmptyViewButtonOnClickListener(listener: View.OnClickListener) {
    findViewById<View>(R.id.mButtonView).setOnSingleClickListener(listener)
}

fun View.setEmptyViewButtonVisibility(visibility: Int) {
    findViewById<View>(R.id.mButtonView).visibility = visibility
}
