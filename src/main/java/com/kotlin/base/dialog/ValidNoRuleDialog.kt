/*
 * Shows a single image in a dialog 80% of the screen wide that a touch outside cannot close; the
 * sure button only dismisses it. setMessage takes an image resource and returns the dialog for
 * chaining.
 */
package com.kotlin.base.dialog

import android.app.Dialog
import android.content.Context
import com.kotlin.base.R
import com.kotlin.base.utils.ScreenUtils
import kotlinx.android.synthetic.main.dialog_valid_no_rule.*

class ValidNoRuleDialog(context: Context) : Dialog(context, R.style.CustomDialog1) {

    init {
        setContentView(R.layout.dialog_valid_no_rule)
        setCanceledOnTouchOutside(false)
        val window = window
        val lp = window!!.attributes
        lp!!.width = (ScreenUtils.getScreenWidth(context) * 0.8).toInt()
        window.attributes = lp
        mTvSure.setOnClickListener {
            dismiss()
        }
    }

    fun setMessage(resource: Int):  ValidNoRuleDialog {
        mIvImage.setImageResource(resource)
        return this
    }
}
