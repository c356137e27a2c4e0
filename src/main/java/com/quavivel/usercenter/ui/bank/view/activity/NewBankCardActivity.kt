/*
 * Offers two ways to bind a bank card: as a payment card or as a withdrawal card. After Dagger
 * injection links the presenter to this view, onCreate fills the reminder text and wires both
 * layouts. The payment layout asks NewBankCardPresenter for userPaymentUserID, whose string result
 * comes back through the overridden callback, and the withdrawal layout routes straight to the
 * user bank screen.
 */
package com.quavivel.usercenter.ui.bank.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.bank.view.NewBankCardView
import com.quavivel.usercenter.ui.bank.view.presenter.NewBankCardPresenter
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_bank_card.*
import unnamed.DaggerUserCenterComponent

/**
 * desc   : 新增银行卡
 *          一、支付银行卡
 *          二、提现银行卡
 */
@Route(path = "/user_center/new_bank_card_activity")
class NewBankCardActivity : BaseMvpActivity<NewBankCardPresenter>(),NewBankCardView {

    override fun userPaymentUserID(result: String) {
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this@NewBankCardActivity)
        mPresenter.mView = this@NewBankCardActivity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card)
        tv_reminder.text = Html.fromHtml("1、支付银行卡用于快捷支付，提现银行卡用于轻松提现<br>" +
                " 2、为了保证账户资金安全，只能绑定认证<font color = '#37a1ff'>用户本人</font>银行卡请选择上方银行卡类型快速绑定吧！")
        click()
    }

    /**
     * Both layouts accept one click per 2 seconds, so repeated taps do not start duplicate
     * requests or open duplicate screens.
     */
    @SuppressLint("CheckResult")
    private fun click() {
        // 绑定支付卡
        RxView.clicks(lay_payment_card).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            mPresenter.userPaymentUserID()
        }

        // 绑定提现卡
        RxView.clicks(lay_cash_card).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            UserRouteUtils.userBankActivity().navigation()
        }

    }
}
