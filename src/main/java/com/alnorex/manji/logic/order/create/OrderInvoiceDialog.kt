/*
 * A bottom-anchored dialog lets the user pick no invoice, a personal invoice title, or a company
 * title with a taxpayer identity code, and reports the choice through Callback. On creation it
 * sizes the window, then initView asks the server for the user's last invoice info (request type
 * 1) and prefills the fields from values saved in SPUtil by earlier confirms. The server response,
 * when it arrives, selects the matching radio option and overwrites those fields. The radio group
 * swaps which inputs are visible, and the ensure button validates, saves, calls back and
 * dismisses. Every dismiss also hides the soft keyboard.
 */
package com.alnorex.manji.logic.order.create

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.OrderBillInfoBean
import com.alnorex.manji.model.MyGoodsModel
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil

import kotlinx.android.synthetic.main.order_invoice_dialog.*

class OrderInvoiceDialog(val activity: Activity, val callback: Callback) : Dialog(
    activity,
    R.style.CustomDialog1
) {

    // Result codes passed to Callback; COMPANY and PERSONAL are also compared against the server's
    // invoiceType.
    companion object {
        const val NO        = 0
        const val COMPANY   = 1
        const val PERSONAL  = 2
    }
    private var companyNameValueSP: String? = null        //公司名称
    private var personalNameValueSP: String? = null       // 个人名称

    // Only type 1 is handled, matching the request made in initView. A null result is ignored, a
    // code other than 1 shows desc as a toast, and an invoiceType that is neither COMPANY nor
    // PERSONAL leaves the form untouched.
    private val responseListener = object :IBusinessResponseListener<String>{
        override fun onBusinessResponse(result: String?, type: Int) {
            when (type) {
                1 -> {
                    result ?: return
                    val orderBillInfoBean = Gson().fromJson(result, OrderBillInfoBean::class.java)
                    if (orderBillInfoBean.code == 1) {
                        when {
                            orderBillInfoBean.data.invoiceType == COMPANY -> {
                                // If bill_setting_rg's listener is already attached, checking
                                // fires it first. The server values set on the next lines then
                                // replace whatever it filled in from SPUtil.
                                bill_setting_rg.check(R.id.bill_setting_unit_cb)
                                company_name.setText(orderBillInfoBean.data.invoiceTitle)
                                company_name.requestFocus()
                                // Puts the cursor after the text, e.g. a 6-character title gives
                                // selection 6.
                                company_name.setSelection(orderBillInfoBean.data.invoiceTitle.length)
                                bill_setting_identity_code.setText(orderBillInfoBean.data.invoiceCode)
                                bill_setting_identity_code.clearFocus()
                            }

                            orderBillInfoBean.data.invoiceType == PERSONAL -> {
                                bill_setting_rg.check(R.id.bill_setting_personal_cb)
                                bill_setting_personal_name.setText(orderBillInfoBean.data.invoiceTitle)
                                bill_setting_personal_name.requestFocus()
                                bill_setting_personal_name.setSelection(orderBillInfoBean.data.invoiceTitle.length)
                            }
                        }
                    } else {
                        ToastUtil.toast(orderBillInfoBean.desc)
                    }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_invoice_dialog)

        window?.apply {
            setGravity(Gravity.BOTTOM)
        }
        // Width is the full screen and height is three quarters of it. The division runs first and
        // truncates, e.g. a height of 1922 gives 1922/4=480, then 480*3=1440.
        val lp = window?.attributes
        lp?.width = ScreenUtils.getScreenWidth(context)
        lp?.height = ScreenUtils.getScreenHeight(context) / 4 * 3


        window?.attributes = lp

        // Runs after setContentView because the synthetic view references resolve against that
        // layout.
        initView()
    }

    private fun initView() {
        MyGoodsModel(activity).getUserLastOrderBillInfo(
            1,
            responseListener,
            SpotsDialog(context)
        )
        closeView.setOnClickListener {
            dismiss()
        }
        // Each listener acts only when its button becomes checked. INVISIBLE keeps the container's
        // space in the layout, so the dialog does not resize.
        notInvoiceView.setOnCheckedChangeListener {
                _, isChecked ->
            if (isChecked) {
                invoiceContainerView.visibility = View.INVISIBLE
            }
        }
        invoiceView.setOnCheckedChangeListener {
                _, isChecked ->
            if (isChecked) {
                invoiceContainerView.visibility = View.VISIBLE
            }
        }
        // Set after both listeners are attached, so if this changes the checked state the invoice
        // container is hidden through the listener.
        notInvoiceView.isChecked = true

        //设置从sp里取到公司信息
        personalNameValueSP = SPUtil.getString("personalNameValue", "")
        // An empty or missing stored value shows a hint instead of text; the same pattern repeats
        // for the company name and identity code.
        if (TextUtils.isEmpty(personalNameValueSP)){
            bill_setting_personal_name.hint = "请填写发票抬头如'个人'"
        } else {
            bill_setting_personal_name.setText(personalNameValueSP)
        }
        companyNameValueSP = SPUtil.getString("companyNameValue", "")
        if (TextUtils.isEmpty(companyNameValueSP)){
            company_name.hint = "请填写单位名称"
        } else {
            company_name.setText(companyNameValueSP)
        }
        // Kept in a local rather than a field, so the radio listener below never refills the
        // identity code.
        val identityCodeValueSP = SPUtil.getString("identityCodeValue", "")
        if (TextUtils.isEmpty(identityCodeValueSP)){
            bill_setting_identity_code.hint = "请在此填写纳税人识别码"
        } else {
            bill_setting_identity_code.setText(identityCodeValueSP)
        }

        // Personal shows only the name field; company shows the company name and identity code.
        bill_setting_rg.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.bill_setting_personal_cb){
                bill_setting_personal_name.visibility = View.VISIBLE
                company_name.visibility = View.GONE
                if (TextUtils.isEmpty(personalNameValueSP)){
                    bill_setting_personal_name.hint = "请填写发票抬头如'个人'"
                } else {
                    bill_setting_personal_name.setText(personalNameValueSP)
                    bill_setting_personal_name.requestFocus()
                    bill_setting_personal_name.setSelection(personalNameValueSP?.length ?: 0)
                }
                bill_setting_identity_code.visibility = View.GONE

                // Attached again on every switch to personal, replacing the previous listener.
                // Done, send, next or go dismisses without saving or calling back, and returns
                // true to consume the action.
                bill_setting_personal_name.setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                            actionId == EditorInfo.IME_ACTION_SEND ||
                            actionId == EditorInfo.IME_ACTION_NEXT ||
                            actionId == EditorInfo.IME_ACTION_GO){
                        dismiss()
                        true
                    } else {
                        false
                    }
                }

            } else if (checkedId == R.id.bill_setting_unit_cb){
                bill_setting_personal_name.visibility = View.GONE
                company_name.visibility = View.VISIBLE
                company_name.requestFocus()
                if (TextUtils.isEmpty(companyNameValueSP)){
                    company_name.hint = "请填写单位名称"
                } else {
                    company_name.setText(companyNameValueSP)
                    company_name.setSelection(companyNameValueSP?.length ?: 0)
                }
                bill_setting_identity_code.visibility = View.VISIBLE
                bill_setting_identity_code.clearFocus()
            }
        }

        // With invoiceView checked but no radio button selected, checkedRadioButtonId matches
        // neither branch and nothing happens.
        bill_setting_ensure.setOnClickListener {
            if (invoiceView.isChecked){
                when(bill_setting_rg.checkedRadioButtonId){
                    R.id.bill_setting_personal_cb -> {
                        val personalNameValue = bill_setting_personal_name.text.toString().trim()
                        // The name is trimmed, so an input of only spaces is rejected.
                        if (!personalNameValue.isBlank()){
                            SPUtil.putString("personalNameValue", personalNameValue)
                            callback.callback(PERSONAL, Intent().putExtra("personalNameValue", personalNameValue))
                            dismiss()
                        } else {
                            ToastUtil.toast("个人发票抬头不能为空")
                        }
                    }
                    R.id.bill_setting_unit_cb -> {
                        val companyNameValue = company_name.text.toString().trim()
                        val identityCodeValue = bill_setting_identity_code.text.toString().trim()
                        if (!TextUtils.isEmpty(companyNameValue) && !TextUtils.isEmpty(identityCodeValue)){
                            // Only the trimmed length is checked, not the characters. For example,
                            // 18 characters are accepted and 21 are rejected with a toast.
                            if (identityCodeValue.length <= 20){
                                // The saved values are read back by initView the next time a
                                // dialog is created.
                                SPUtil.putString("companyNameValue", companyNameValue)
                                SPUtil.putString("identityCodeValue", identityCodeValue)
                                callback.callback(
                                        COMPANY,
                                        Intent().putExtra("companyNameValue", companyNameValue).putExtra("identityCodeValue", identityCodeValue)
                                )
                                dismiss()
                            } else {
                                ToastUtil.toast("纳税人识别号不合法")
                            }
                        } else {
                            ToastUtil.toast("公司名或者纳税人识别码不能为空")
                        }
                    }
                }
            } else if (notInvoiceView.isChecked) {
                // The no-invoice choice returns an Intent with no extras.
                callback.callback(NO, Intent())
                dismiss()
            }
        }
    }

    // Hides the soft keyboard using the window token of the currently focused view, and does
    // nothing when no view has focus.
    private fun hintKeyboard() {
        //拿到InputMethodManager
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager//如果window上view获取焦点 && view不为空
        if (imm.isActive && currentFocus != null) {//拿到view的token 不为空
            if (currentFocus.windowToken != null) {//表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }
    // Runs on every dismiss path (close button, confirm, editor action), so the keyboard is hidden
    // after each one.
    override fun dismiss() {
        super.dismiss()
        this@OrderInvoiceDialog.hintKeyboard()
    }

    /**
     * 点击处理
     */
    interface Callback {
        /**
         * resultCode is NO, COMPANY or PERSONAL. The Intent's extras use the same keys as the
         * SPUtil entries ("personalNameValue", "companyNameValue", "identityCodeValue").
         */
        fun callback(resultCode: Int, data: Intent?)
    }
}
