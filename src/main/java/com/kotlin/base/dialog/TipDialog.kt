/*
 * A tip dialog that shows an optional title, a message, a hint line and up to three buttons, set
 * up through chained setters that each return the same dialog. The init block loads the layout,
 * stops touches outside from cancelling, shows button 1 with a default label and sets the window
 * width to 80% of the screen. Each public button setter passes its button and an index of 0, 1 or
 * 2 to the shared private setButton. That index is what the click listener receives as `which`.
 */
package com.kotlin.base.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.support.annotation.ColorRes
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.kotlin.base.R
import com.kotlin.base.utils.ScreenUtils
import kotlinx.android.synthetic.main.view_dialog_tip.*

class TipDialog(context: Context) : Dialog(context, R.style.CustomDialog1) {

    init {
        setContentView(R.layout.view_dialog_tip)
        setCanceledOnTouchOutside(false)
        // Button 1 is visible from the start with no listener, so a tap closes the dialog until a
        // caller replaces it.
        setButton1(text = "知道了")
        val window = window
        val lp = window!!.attributes
        // For example, a 1080 px wide screen gives 864 px, and toInt drops any fraction.
        lp!!.width = (ScreenUtils.getScreenWidth(context) * 0.8).toInt()
        window.attributes = lp
    }

    @SuppressLint("ResourceAsColor")
    fun setTitle(title: String = "", @ColorRes colorRes: Int = 0): TipDialog {
        // A blank title, including the default empty string, hides the title view. A colorRes of 0
        // keeps the layout's text color.
        if (title.isBlank()) {
            mTitleView.visibility=View.GONE
        } else {
            mTitleView.visibility=View.VISIBLE
            if (colorRes != 0) {
                mTitleView.setTextColor(context.resources.getColor(colorRes))
            }
            mTitleView.setText(title)
        }
        return this
    }

    fun setMessage(message: String): TipDialog {
        mMessageView.setText(message)
        return this
    }

    fun setMessage(message: Spanned): TipDialog {
        mMessageView.setText(message)
        return this
    }

    fun setHint(message: String): TipDialog {
        hint.setText(message)
        // This only ever shows the hint. An empty message clears its text but leaves its
        // visibility as it was.
        if (!TextUtils.isEmpty(message)) {
            hint.visibility=View.VISIBLE
        }
        return this
    }

    // JvmOverloads lets Java callers skip trailing arguments. Only button 1 has this.
    @JvmOverloads
    fun setButton1(text: String = "", @ColorRes colorRes: Int = 0, onClickListener: DialogInterface.OnClickListener? = null): TipDialog {
        return setButton(0, mButton1View, text, colorRes, onClickListener)
    }

    fun setButton2(text: String = "", @ColorRes colorRes: Int = 0, onClickListener: DialogInterface.OnClickListener? = null):
            TipDialog = setButton(1, mButton2View, text, colorRes, onClickListener)

    fun setButton3(text: String = "", @ColorRes colorRes: Int = 0, onClickListener: DialogInterface.OnClickListener? = null): TipDialog {
        return setButton(2, mButton3View, text, colorRes, onClickListener)
    }

    // A blank text hides the button; without a listener a click just dismisses the dialog.
    private fun setButton(which: Int, button: TextView, text: String = "", @ColorRes colorRes: Int = 0, onClickListener: DialogInterface.OnClickListener? = null):
            TipDialog {
        if (text.isBlank()) {
            button.visibility=View.GONE
        } else {
            button.visibility=View.VISIBLE
            button.text = text
            if (colorRes != 0) {
                button.setTextColor(context.resources.getColor(colorRes))
            }
            // When a listener is given, the dialog stays open, and the listener must call dismiss
            // itself if it should close.
            button.setOnClickListener {
                if (onClickListener == null) {
                    dismiss()
                } else {
                    onClickListener.onClick(this, which)
                }
            }
        }


        return this
    }
}
