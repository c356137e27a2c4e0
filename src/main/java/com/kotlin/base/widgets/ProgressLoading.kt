/*
 * Loading dialog, centred with a light dim, whose frame animation runs only while it is shown:
 * show starts it and dismiss stops it. The back key cancels the dialog, but touches outside it do
 * not.
 */
package com.kotlin.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.widget.ImageView
import com.kotlin.base.R

/**
 * The tag defaults to the creation time in milliseconds, as a string.
 */
class ProgressLoading(context: Context?, val tag: String = System.currentTimeMillis().toString()) :
    Dialog(context, R.style.LightProgressDialog) {

    private var animDrawable: AnimationDrawable? = null

    init {
        setContentView(R.layout.progress_dialog)
        setCancelable(true)

        setCanceledOnTouchOutside(false)
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.dimAmount = 0.2f
        window!!.attributes = lp
        val loadingView = findViewById<ImageView>(R.id.dialog_progress_img)
        // The image in progress_dialog must hold an AnimationDrawable, or this cast throws.
        animDrawable = loadingView.drawable as AnimationDrawable
    }

    override fun show() {
        super.show()
        animDrawable?.let { it.start() }
    }

    override fun dismiss() {
        super.dismiss()
        animDrawable?.let { it.stop() }
    }
}
