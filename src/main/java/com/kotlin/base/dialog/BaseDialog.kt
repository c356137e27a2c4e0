/*
 * Builds a two-button confirmation dialog from the dialog_base layout, 80% of the screen wide. The
 * constructor sets the content view and makes the cancel button dismiss the dialog, so the views
 * exist before any setter runs. Callers then chain setMessage and the button setters, which return
 * the dialog. When EmptyUtils.isNotEmpty rejects the title or message text, that view is hidden
 * rather than left blank.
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

class BaseDialog(context: Context) : Dialog(context, R.style.CustomDialog1) {

    init {

        setContentView(R.layout.dialog_base)
        // The width is changed only when a window exists; for example, a screen width of 1080
        // gives 1080 * 0.8 = 864.
        window?.let {
            val lp = window.attributes
            val d = ScreenUtils.getScreenWidth(context)
            val width = d * 0.8
            lp?.width = width.toInt()
            window.attributes = lp
        }

        // This is the default cancel action. A later listener replaces it, and passing null leaves
        // the cancel button doing nothing.
        setCancelButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

    }


    fun setTitleText(text: String?) {
        findViewById<TextView>(R.id.titleView).run {
            if (EmptyUtils.isNotEmpty(text)) {
                findViewById<TextView>(R.id.titleView).text = text
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }

        }

    }

    fun setMessage(text: String?, @ColorInt textColor: Int = ContextCompat.getColor(context, R.color.color_666666)): BaseDialog {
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

    fun setSureButtonOnClickListener(listener: View.OnClickListener?): BaseDialog {
        // The sure button has no default listener, so it does nothing until one is set here.
        listener?.let {
            findViewById<TextView>(R.id.sureButtonView).setOnClickListener(listener)
        } ?: findViewById<TextView>(R.id.sureButtonView).setOnClickListener(null)
        return this
    }

    fun setCancelButtonOnClickListener(listener: View.OnClickListener?): BaseDialog {
        listener?.let {
            findViewById<TextView>(R.id.cancelButtonView).setOnClickListener(listener)
        } ?: findViewById<TextView>(R.id.cancelButtonView).setOnClickListener(null)

        return this
    }

}
