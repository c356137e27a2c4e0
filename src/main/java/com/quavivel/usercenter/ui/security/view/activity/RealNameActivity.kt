/*
 * Collects a real name and ID number, checks them, asks the user to confirm in a dialog, then
 * sends them to the presenter. Focus and the soft keyboard go to the name field at start, and the
 * next button becomes enabled once the ID field has text. On a tap, the name, a non-empty ID and
 * IDCardUtil.validateCard are checked in that order, and the first failure shows a toast.
 * personInfoAddResult shows the server's desc, then either routes to the bank card screen or
 * returns result code 101, and finishes in both cases.
 */
package com.quavivel.usercenter.ui.security.view.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.IDCardUtil
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.security.data.PersonInfoModelQueryDto
import com.quavivel.usercenter.ui.security.view.RealNameView
import com.quavivel.usercenter.ui.security.view.presenter.RealNamePresenter

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_real_name.*

import unnamed.DaggerUserCenterComponent

/**
 * 实名认证
 */
@Route(path = "/user_center/real_name_activity")
class RealNameActivity : BaseMvpActivity<RealNamePresenter>(), RealNameView {
    /**
     * Only hands the result to the inherited handler.
     */
    override fun userRePayPasswordResult(result: BaseResponse<Any>) {
        super.userRePayPasswordResult(result)
    }


    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent)
                .build().inject(this)
        // The presenter reports back through mView, so it must be set before any request is made.
        mPresenter.mView = this
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name)

        //键盘自动弹起
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The field must be focusable and focused for showSoftInput to attach the keyboard to it.
        mEtName.isFocusable = true
        mEtName.isFocusableInTouchMode = true
        mEtName.requestFocus()

        imm.showSoftInput(mEtName, 0)

        // 输入数字变化
        RxTextView.textChanges(mEtCardID)
                .skip(1) // 初始化后从第二个开始接收
                .subscribe { text: CharSequence ->
                    mTvNext.isEnabled = text.toString().length != 0
                }

        // Button enabling follows only the ID field, so the name is checked again here;
        // throttleFirst drops any extra taps within one second.
        RxView.clicks(mTvNext)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {

            if (mEtName.text.toString().length > 0){
                if (mEtCardID.text.toString().length > 0){
                    // Only a card that validateCard accepts opens the confirmation dialog.
                    if (IDCardUtil.validateCard(mEtCardID.text.toString())){
                        val inflate =
                            LayoutInflater.from(this).inflate(R.layout.real_name_dialog, null) as LinearLayout
                        val container = inflate.findViewById<LinearLayout>(R.id.ll_container)
                        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        // setMargins takes pixels, so the 40 side margins are not scaled by screen
                        // density.
                        layoutParams.setMargins(40, 0, 40, 0)
                        container.layoutParams = layoutParams
                        val dialog = AlertDialog.Builder(this, R.style.CustomDialog).create()
                        // The dialog is shown first and only then gets its own content from the
                        // window, which the !! assumes exists at that point.
                        dialog.show()
                        val window: Window = dialog.window!!
                        window.setContentView(inflate)
                        val tvName = inflate.findViewById<TextView>(R.id.tv_name)
                        val tvCard = inflate.findViewById<TextView>(R.id.tv_card)
                        val tvCancel = inflate.findViewById<TextView>(R.id.tv_cancel)
                        val tvSure = inflate.findViewById<TextView>(R.id.tv_sure)
                        tvName.text = "真实姓名: ${mEtName.text.toString()}"
                        tvCard.text = "身份证号: ${mEtCardID.text.toString()}"
                        tvCancel.setOnClickListener {
                            dialog.dismiss()
                        }
                        // The Dto is built from the field text at the time of the tap; the dialog
                        // is closed on that tap, before the request is made.
                        tvSure.setOnClickListener {
                            dialog.dismiss()
                            mPresenter.personInfoAdd(PersonInfoModelQueryDto(name = mEtName.text.toString(),
                                number = mEtCardID.text.toString()))
                        }
                    }else{
                        ToastUtil.toast("输入的身份证不合法，请重新输入")
                    }
                }else{
                    ToastUtil.toast("身份证号不能为空")
                }
            }else{
                ToastUtil.toast("姓名不能为空")
            }
        }
    }

    override fun personInfoAddResult(result: BaseResponse<Any>) {
        // The desc is shown before any check, whatever the server returned.
        ToastUtil.toast(result.desc)

        // The caller decides the next step through the isResult extra, which is false when absent.
        val isResult = intent.getBooleanExtra("isResult", false)

        if (isResult){
            UserRouteUtils.newBankCardActivity().navigation()
        }else{
            // Code 101 tells the calling screen that the verification was sent.
            setResult(101)
        }
        finish()
    }
}
