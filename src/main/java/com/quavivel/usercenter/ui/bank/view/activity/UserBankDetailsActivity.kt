/*
 * Shows one bound bank card from the UserBindBankDto in the "data" extra and lets the user unbind
 * it with a trade password. The unbind button opens TradePwdPopUtils, and the entered password
 * reaches callBackTradePwd, which calls the presenter's userBankDelete. The presenter answers
 * through userBankDeleteResult: it closes the popup and the screen on code 1 and clears the
 * password entry otherwise. The forgot-password path asks the presenter for safety verification,
 * and handleResult then opens the card validation route.
 */
package com.quavivel.usercenter.ui.bank.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.bank.UserBankDetailsView
import com.quavivel.usercenter.ui.bank.data.UserBankReturInfo
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto
import com.quavivel.usercenter.ui.bank.view.presenter.UserBankDetailsPresenter
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo
import com.quavivel.usercenter.widget.PayKeyboard.TradePwdPopUtils

import java.util.concurrent.TimeUnit

import unnamed.DaggerUserCenterComponent

class UserBankDetailsActivity : BaseMvpActivity<UserBankDetailsPresenter>(), UserBankDetailsView {
    override fun onUserSafetyVerification(result: UserSafetyVerificationInfo) {
        handleResult(result)
    }

    /**
     * Only code 1 counts as success; 501 and every other code clear the entered digits and show
     * the message from the presenter.
     */
    override fun userBankDeleteResult(code: Int, msg: String) {
        when (code) {
            1 -> {
                pop.dismissPopWindow()
                ToastUtil.toast("解绑成功")
                finish()
            }
            501 -> {
                pop.removeAll()
                ToastUtil.toast(msg)
            }
            else -> {
                pop.removeAll()
                ToastUtil.toast(msg)
            }
        }
    }

    /**
     * Assigned in init before the unbind click can fire, so both presenter callbacks rely on it
     * being set.
     */
    private lateinit var pop: TradePwdPopUtils

    private var payPassword: String = ""
    private var userBankId: Int = -1
    /**
     * The password callback reads this field, not the local of the same name in init, and sends 0
     * when it is null.
     */
    private var data: UserBankReturInfo? = null
    private var number: String = ""
    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_bank_details)

        init()
    }

    @SuppressLint("CheckResult")
    private fun init() {

        // The non-null cast throws if the extra is absent.
        var data = intent.getSerializableExtra("data") as UserBindBankDto


        // Drops the first four characters, so a 19-character number shows its last 15; a number
        // shorter than four characters throws here.
        findViewById<TextView>(R.id.tv_number).text = data.carNumber?.substring(4, data.carNumber!!.length)
        number = data.carNumber?.takeLast(4) ?: ""

        // An empty color falls back to a fixed one; parseColor throws IllegalArgumentException on
        // a value it cannot parse.
        if (TextUtils.isEmpty(data.bankColor)) {
            findViewById<LinearLayout>(R.id.layout).setBackgroundColor(Color.parseColor("#0068b5"))
        } else {
            findViewById<LinearLayout>(R.id.layout).setBackgroundColor(Color.parseColor(data.bankColor))
        }
        GlideUtils.display(requests, data.bankLogo,
                findViewById(R.id.iv_logo),
                R.drawable.ic_default, R.drawable.ic_default)



        findViewById<TextView>(R.id.tv_bank_title).text = data.bankTitle
        findViewById<TextView>(R.id.tv_type).text = data.carType
        pop = TradePwdPopUtils()
        // The callback must be set before showPopWindow, or the entered password goes nowhere.
        pop.setCallBackTradePwd(callBackTradePwd)
        RxView.clicks(findViewById(R.id.btn_unbundling) as Button)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    pop.showPopWindow(this, this, "解绑尾号为" + number + "的银行卡",
                            findViewById<Button>(R.id.btn_unbundling))
                }


    }

    internal var callBackTradePwd: TradePwdPopUtils.CallBackTradePwd = object : TradePwdPopUtils.CallBackTradePwd {
        override fun callBaceTradePwd(pwd: String) {
            payPassword = pwd
            // The id is sent as text together with the password.
            userBankId = data?.id ?: (intent.getSerializableExtra("data") as UserBindBankDto).ID ?: 0
            mPresenter?.userBankDelete(userBankId.toString(), payPassword)
        }

        override fun forgetPassword() {
            mPresenter?.userSafetyVerification()
        }
    }

    private fun handleResult(result: UserSafetyVerificationInfo) {
        // A mobileStatus of 1 passes the mobile number on; any other status opens the same route,
        // type 2, with an empty number.
        if (result.mobileStatus == 1) {
            UserRouteUtils.validateCardActivity(2, result.mobile).navigation()
        } else {
            UserRouteUtils.validateCardActivity(2, "").navigation()
        }
    }

}
