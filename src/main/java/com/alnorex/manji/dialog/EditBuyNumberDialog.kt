/*
 * Shows a centred dialog, 80% of the screen wide, for editing a purchase quantity held as text in
 * tv_select_sum. It starts with num and the caret at the end. The minus and plus areas step the
 * value. Cancel hides the keyboard and closes. Confirm passes the field to the registered Listener
 * only when it holds a number above zero; otherwise it toasts the current hint.
 */
package com.alnorex.manji.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.WindowManager
import android.widget.EditText
import com.alnorex.manji.R
import com.alnorex.manji.utils.CommUtil
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.dialog_shop_number.*
import java.util.concurrent.TimeUnit

class EditBuyNumberDialog (context: Context, num:String): Dialog(context,R.style.CustomDialog1) {
    private var listener: Listener? = null
    var hint: String = "请输入购买数量"
    init {
        setContentView(R.layout.dialog_shop_number)
        setCanceledOnTouchOutside(true)
        // The field is an EditText, so the text is set as an editable SpannableStringBuilder and
        // the caret is then moved after the last character.
        tv_select_sum.text = SpannableStringBuilder(num)
        tv_select_sum.setSelection(tv_select_sum.length())
        click()
        // The width comes from the screen width in pixels: a 1080-wide screen gives (1080 *
        // 0.8).toInt() = 864.
        var lp: WindowManager.LayoutParams = window.attributes
        val screenWidth = ScreenUtils.getScreenWidth(context).toDouble()
        lp.width = (screenWidth * 0.8).toInt()
        window.attributes = lp
    }
    private fun click(){
        //减
        RxView.clicks(ll_reduce)
                .subscribe(object : Consumer<Any> {
                    @Throws(Exception::class)
                    override fun accept(any: Any) {
                        if (tv_select_sum.text.toString().isNotEmpty()) {
                            var sun = tv_select_sum.text.toString().toInt()
                            // The value never goes below 1. A 3 becomes 2, while a 1 stays 1 and
                            // its text is not rewritten.
                            if (sun > 1) {
                                sun--
                                tv_select_sum.text = SpannableStringBuilder(sun.toString())
                                tv_select_sum.setSelection(tv_select_sum.text.length)
                            }
                        }
                    }
                })
        // Plus has no upper bound, and an empty field is left empty. The caret move after the
        // check runs on every tap, even when nothing changed.
        RxView.clicks(ll_add)
                .subscribe(object : Consumer<Any> {
                    @Throws(Exception::class)
                    override fun accept(any: Any) {
                        if (tv_select_sum.text.toString().isNotEmpty()) {
                            var sun = tv_select_sum.text.toString().toInt()
                            sun++
                            tv_select_sum.text = SpannableStringBuilder(sun.toString())
                        }
                        tv_select_sum.setSelection(tv_select_sum.text.length)
                    }
                })
                // throttleFirst keeps the first tap and drops any further taps on this button
                // within 2 seconds.
                RxView.clicks(tv_cancel)
                        .throttleFirst(2,TimeUnit.SECONDS)
                        .subscribe(object : Consumer<Any> {
                            @Throws(Exception::class)
                            override fun accept(any: Any) {
                                CommUtil.closeKeybord(tv_select_sum,context)
                                dismiss()
                            }
                        })
        // The same 2-second throttle keeps a burst of taps from calling sure more than once before
        // the dialog closes.
        RxView.clicks(tv_sure)
                .throttleFirst(2,TimeUnit.SECONDS)
                .subscribe(object : Consumer<Any> {
                    @Throws(Exception::class)
                    override fun accept(any: Any) {
                        // An empty field or a value of 0 or less shows hint instead of confirming.
                        // For example, "0" toasts the hint, while "2" goes on to the listener.
                        if(tv_select_sum.text.toString().isNotEmpty()&&tv_select_sum.text.toString().toInt()>0){
                            // With no listener set, a valid confirm does nothing and the dialog
                            // stays open.
                            if (EmptyUtils.isNotEmpty(listener)) {
                                // The listener gets the EditText itself and reads the quantity
                                // from it. The dialog is dismissed only after this callback
                                // returns.
                                listener?.sure(tv_select_sum)
                                dismiss()
                            }
                        }else{
                            ToastUtil.toast(hint)
                        }


                    }
                })
    }
    /**
     * 设置标题
     */
    fun setTitle(title: String = "修改购买数量"): EditBuyNumberDialog {
        // Returns the dialog so calls can be chained after construction, for example
        // setTitle().setHint().show().
        tvDesc.text=title
        return this
    }
    /**
     * 设置输入无效时的提示
     */
    fun setHint(title: String = "请输入购买数量"): EditBuyNumberDialog {
        // hint is read when confirm is tapped, so it can be changed at any time before then.
        hint = title
        return this
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
    interface Listener {
        fun sure(tvSelectNum:EditText)
    }

}
