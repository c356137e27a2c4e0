/*
 * Shows the result of one recharge, identified by its recharge number. The companion's
 * startActivity puts that number in the intent, and onCreate passes it to the presenter. The
 * presenter then calls back either onRechargePaySuccessed or onRechargePayFailed, and each one
 * makes its own container visible and wires its buttons. injectComponent must attach this activity
 * as mPresenter.mView before onCreate makes the request, or the callbacks have no view to reach.
 */
package com.alnorex.manji.logic.pay.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alnorex.manji.R
import com.alnorex.manji.logic.pay.injection.component.DaggerPayComponent
import com.alnorex.manji.logic.user.presenter.RechargeSuccessOrFailPresenter
import com.alnorex.manji.logic.user.presenter.view.IRechargeSuccessOrFailView
import com.alnorex.manji.ui.main.MainActivity
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.response.customerService.PaySuccessDto
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.ui.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_recharge_success_or_fail.*

/**
 * 充值成功或失败详情
 */
class RechargeSuccessOrFailActivity : BaseMvpActivity<RechargeSuccessOrFailPresenter>(), IRechargeSuccessOrFailView {

    override fun injectComponent() {
        // Dagger fills mPresenter from a PayComponent built on the shared activityComponent, and
        // the view is then set by hand so the presenter's callbacks land here.
        DaggerPayComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_success_or_fail)


        // The number is read under KEY_RECHARGE_NO, the same key the companion's startActivity
        // writes.
        intent?.let { mPresenter.rechangePaySuccess(it.getStringExtra(KEY_RECHARGE_NO)) }

    }


    override fun onRechargePaySuccessed(data: PaySuccessDto) {

        mSucceedContainerView.visibility = View.VISIBLE
        // The amount goes through formatMoneyShow before it is shown.
        mMoneyView.text = data.amount?.formatMoneyShow().toString()
        mRechargeInfoView.text = data.bank
        mRechargeTimeView.text = data.payTime
        back_index_tv.setOnClickListener {
            // Going back to the home screen starts MainActivity with the new-task and clear-task flags.
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        query_balance_tv.setOnClickListener {
            UserRouteUtils.walletActivity().navigation()
        }
    }

    override fun onRechargePayFailed(data: PaySuccessDto) {
        mFailContainerView.visibility = View.VISIBLE
        // Both buttons on the failure view only close this screen.
        dismiss_error.setOnClickListener { finish() }
        repay_error.setOnClickListener { finish() }
    }

    companion object {
        private const val KEY_RECHARGE_NO = "key_recharge_no"

        /**
         * This is the entry point for callers, and the key it writes must match the one onCreate
         * reads.
         */
        fun startActivity(context: Context, rechargeNo: String) {
            context.startActivity(
                    Intent(context, RechargeSuccessOrFailActivity::class.java)
                            .putExtra(KEY_RECHARGE_NO, rechargeNo)
            )
        }
    }
}
