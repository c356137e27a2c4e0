/*
 * Builds a one-button notice dialog from the dialog_single_button layout, 80% of the screen wide,
 * whose button dismisses it by default. The title and message setters hide their view when
 * EmptyUtils.isNotEmpty rejects the text and show it otherwise. Every setter returns the dialog,
 * so calls can be chained after construction.
 */
package com.kotlin.base.dialog

import android.app.Dialog
import android.content.Context
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.kotlin.base.R
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ScreenUtils

class SingleButtonDialog(context: Context) : Dialog(context, R.style.CustomDialog1) {

    init {

        setContentView(R.layout.dialog_single_button)
        window?.let {
            val lp = window.attributes
            val d = ScreenUtils.getScreenWidth(context)
            // For example, a screen width of 720 gives 576.
            val width = d * 0.8
            lp?.width = width.toInt()
            window.attributes = lp
        }

        // This is registered in init so the lone button closes the dialog unless
        // setButtonOnClickListener later replaces it. Passing null there leaves the button doing
        // nothing.
        setButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

    }


    fun setTitleText(text: String?): SingleButtonDialog {
        findViewById<TextView>(R.id.titleView).run {

            if (EmptyUtils.isNotEmpty(text)) {
                findViewById<TextView>(R.id.titleView).text = text
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }

        }

        return this
    }

    /**
     * The default color is read from resources on each call that omits textColor, so callers pass
     * it only to override the grey.
     */
    fun setMessage(text: String?, @ColorInt textColor: Int = ContextCompat.getColor(context, R.color.color_666666)): SingleButtonDialog {
        findViewById<TextView>(R.id.messageView).run {

            if (EmptyUtils.isNotEmpty(text)) {
                findViewById<TextView>(R.id.messageView).text = text
                findViewById<TextView>(R.id.messageView).setTextColor(textColor)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }

        }

        return this
    }

    fun setButtonOnClickListener(listener: View.OnClickListener?): SingleButtonDialog {
        listener?.let {
            findViewById<TextView>(R.id.buttonView).setOnClickListener(listener)
        } ?: findViewById<TextView>(R.id.buttonView).setOnClickListener(null)

        return this
    }

}
