/*
 * Shows a text-entry dialog, 70% of the screen wide, that hands the typed address to a Listener
 * supplied by the caller.
 */
package com.kotlin.base.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.kotlin.base.R
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil
import kotlinx.android.synthetic.main.dialog_edittext_ip.*

class ChoseIpDialog(context: Context) : Dialog(context, R.style.CustomDialog1) {

    interface Listener {
        fun text(text: String, choseIpDialog: ChoseIpDialog)
    }

    private var listener: Listener? = null

    init {

        setContentView(R.layout.dialog_edittext_ip)
        setCanceledOnTouchOutside(true)


        val window = window
        val lp = window.attributes
        val d = ScreenUtils.getScreenWidth(context)
        // For example, a screen width of 1080 gives 756.
        val width = d * 0.7
        lp.width = width.toInt()
        window.attributes = lp

        // Clicks are ignored until setListener is called. Empty input shows a toast asking for an
        // address. The button never closes the dialog, so the listener receives the dialog itself
        // in order to dismiss it.
        findViewById<TextView>(R.id.mButton1View).setOnClickListener {
            if (listener != null) {
                if (mMessageView.text.toString().isEmpty()) {
                    ToastUtil.toast("请输入地址")
                } else {
                    listener?.text(mMessageView.text.toString(), this)
                }
            }

        }


    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
