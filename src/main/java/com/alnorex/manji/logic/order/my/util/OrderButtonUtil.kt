/*
 * Builds order action buttons as TextViews inflated from a layout and styled by the numeric style
 * code of an ActionButton. It also builds a plain TextView that shows a time tip. The buttons
 * carry LinearLayout params with a right margin, so they suit a LinearLayout parent that lays them
 * out in a row.
 */
package com.alnorex.manji.logic.order.my.util

import android.content.Context
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alnorex.manji.R
import com.kotlin.base.data.protocol.response.common.ActionButton
import com.kotlin.base.utils.XLog

/**
 * 动态生成button
 */
object OrderButtonUtil {
    fun  createButton(activity: Context, button: ActionButton, layoutid: Int): TextView {


        // The layout's root must be a TextView, because any other root makes this cast throw.
        var tv=View.inflate(activity, layoutid, null) as TextView
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // A right margin of dp_10 leaves space between buttons placed side by side.
        params.setMargins(0, 0, activity.resources.getDimensionPixelSize(R.dimen.dp_10), 0)
        tv.layoutParams=params
        tv.text=button.text
        XLog.e("button:", button.text +":"+button.id+";"+button.style)
        // Style codes 1 to 5 and 7 set the text colour and background; any other code keeps the
        // look of the inflated layout.
        when (button.style) {
            1 -> {
                //灰框
                tv.setTextColor(ContextCompat.getColor(activity, R.color.color_666666))
                tv.setBackgroundResource(R.drawable.order_btn_bg)
            }
            2 -> {
                //红框
                tv.setTextColor(ContextCompat.getColor(activity, R.color.color_e60012))
                tv.setBackgroundResource(R.drawable.order_btn_bg_style2)
            }
            3 -> {
                tv.setTextColor(ContextCompat.getColor(activity, R.color.res_color_ff9900))
                tv.setBackgroundResource(R.drawable.order_btn_bg_style3)
            }

            4 -> {
                //W无框
                tv.setTextColor(ContextCompat.getColor(activity, R.color.color_666666))
                tv.setBackgroundResource(R.drawable.order_btn_bg_style4)
            }
            5 -> {
                //棕底白字
                tv.setTextColor(ContextCompat.getColor(activity, R.color.white))
                tv.setBackgroundResource(R.drawable.order_btn_bg_style5)
            }
            7 -> {
                //灰色下划线文字，无背景
                tv.setTextColor(ContextCompat.getColor(activity, R.color.color_CCCCCC))
                // Assigning flags replaces every existing paint flag, so anti-aliasing has to be
                // switched back on in the next line.
                tv.paint.flags=Paint.UNDERLINE_TEXT_FLAG
                tv.paint.setAntiAlias(true)
                tv.background=null
            }
        }
        return tv
    }
    /**
     * Does the same as the method above but uses the default orders_btn_textview layout.
     */
    fun  createButton(activity: Context, button: ActionButton): TextView {

        return createButton(activity,button,R.layout.orders_btn_textview)
    }
    /**
     * Inflates orders_time_textview as a TextView and puts the tip text in it.
     */
    fun  createTimeButton(mContext: Context, latestTaskTip: String)
            :View{

      var tv=  View.inflate(mContext, R.layout.orders_time_textview, null) as TextView
        tv.text=latestTaskTip

        return tv
    }

   
}
