/*
 * A dialog for entering a verification code, with an optional message, an input field, a
 * request-code button with a countdown, and confirm and cancel buttons. The setters return the
 * dialog so calls can be chained. startCountDown stores its timer in countDownTimer, and both
 * cancel and dismiss stop that timer so it no longer updates the button after the dialog closes.
 */
package com.kotlin.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.view.View
import com.kotlin.base.R
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil
import kotlinx.android.synthetic.main.dialog_verify_code.*

class VerifyCodeDialog(context: Context) : Dialog(context, R.style.CustomDialog1) {
    // This stays null until startCountDown runs.
    var countDownTimer: CountDownTimer? = null

    init {
        setContentView(R.layout.dialog_verify_code)
        val window = window
        val lp = window?.attributes
        // If there is no window, the width is left as the style sets it.
        lp?.width = (ScreenUtils.getScreenWidth(context) * 0.8).toInt()
        window?.attributes = lp
        setOnCancelListener { countDownTimer?.cancel() }
        // By default, cancel only dismisses. Passing null later removes click handling from the
        // cancel button.
        setCancelButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    // Null or empty text hides the message view. The default color is looked up again on each
    // call.
    fun setMessage(text: String?, @ColorInt textColor: Int = ContextCompat.getColor(context, R.color.color_666666)): VerifyCodeDialog {
        if (EmptyUtils.isNotEmpty(text)) {
            messageView.text = text
            messageView.setTextColor(textColor)
            messageView.visibility=View.VISIBLE
        } else {
            messageView.visibility=View.GONE
        }

        return this
    }

    fun setVerifyButtonOnClickListener(listener: View.OnClickListener?): VerifyCodeDialog {
        if (listener != null) {
            verifyButtonView.setOnClickListener { listener.onClick(it) }
        } else {
            verifyButtonView.setOnClickListener(null)
        }
        return this
    }

    fun setSureButtonOnClickListener(listener: View.OnClickListener?): VerifyCodeDialog {
        if (listener != null) {
            sureButtonView.setOnClickListener {
                // The caller's listener runs only when the input has content; otherwise a toast is
                // shown and the dialog stays open.
                if(EmptyUtils.isNotEmpty(editTextView.text.toString()))
                listener.onClick(it)
                else
                    ToastUtil.toast("请输入内容")
            }
        } else {
            sureButtonView.setOnClickListener(null)
        }
        return this
    }

    fun setCancelButtonOnClickListener(listener: View.OnClickListener?): VerifyCodeDialog {
        if (listener != null) {
            cancelButtonView.setOnClickListener { listener.onClick(it) }
        } else {
            cancelButtonView.setOnClickListener(null)
        }
        return this
    }


    // With the defaults, it counts 60 s in 1 s steps. For example, 59,400 ms left shows 59. The
    // request button stays disabled until onFinish enables it again and restores its label and
    // color.
    fun startCountDown(millisInFuture: Long = 60 * 1000, countDownInterval: Long = 1000): VerifyCodeDialog {


        countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                verifyButtonView.text = "重新获取（${millisUntilFinished / 1000}）"
                verifyButtonView.setTextColor(ContextCompat.getColor(context, R.color.res_color_666666))
            }

            override fun onFinish() {
                verifyButtonView.isEnabled = true
                verifyButtonView.text = "获取短信验证码"
                verifyButtonView.setTextColor(ContextCompat.getColor(context, R.color.res_color_e60012))
            }
        }
        // The button is disabled before the timer starts so it cannot request another code while
        // the countdown runs.
        verifyButtonView.isEnabled = false
        countDownTimer?.start()
        return this
    }


    // This is never null in practice, because toString always returns a string.
    val inputContent: String? get() = editTextView.text.toString()

    fun setInputText(text: String) {
        editTextView.setText(text)

    }

    // Cancelling after super.dismiss stops later ticks from writing to the closed dialog's button.
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
    }

}
