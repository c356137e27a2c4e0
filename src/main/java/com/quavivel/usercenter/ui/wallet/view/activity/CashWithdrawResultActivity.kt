/*
 * Shows the result of a submitted withdrawal from the intent extras and offers two exits: back to
 * the main screen or on to the wallet.
 */
package com.quavivel.usercenter.ui.wallet.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RouteUtils
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.wallet.data.UserWithdrawalsBean

import kotlinx.android.synthetic.main.activity_cash_withdraw_result.*

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.TimeUnit

class CashWithdrawResultActivity : BaseActivity() {
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_withdraw_result)
        // The cast requires a serialized DataBean under "data"; the bank title, amount and fee
        // come from it, with the amounts formatted by formatMoney.
        val data = intent.getSerializableExtra("data") as UserWithdrawalsBean.DataBean
        tv_back_name.text = data.bankTitle
        tv_money.text = "¥" + formatMoney(data.withdrawalsMoney)
        tv_counter_fee.text = "¥" + formatMoney(data.commissionMoney)
        // The arrival row appears only when a non-empty "accountMoney" extra is present, and that
        // value is shown unformatted.
        if (EmptyUtils.isNotEmpty(intent.getStringExtra("accountMoney"))) {
            ll_account.visibility = View.VISIBLE
            tv_arrival_money.text = "¥" + intent.getStringExtra("accountMoney")
        } else {
            ll_account.visibility = View.GONE
        }
        // throttleFirst keeps only the first tap in each 2-second window. If the main activity is
        // already open, all other activities close and 4 is posted on the EventBus; otherwise
        // every activity closes and the main screen is started with the same 4.
        RxView.clicks(tv_go_home).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            if (ActivityTaskManager.containsName("com.alnorex.manji.ui.main.MainActivity")) {
                ActivityTaskManager.closeAllActivityExceptOne("com.alnorex.manji.ui.main.MainActivity")
                EventBus.getDefault().post(4)
            } else {
                ActivityTaskManager.closeAllActivity()
                RouteUtils.mainActivity(4).navigation()
                finish()
            }


        }
        RxView.clicks(tv_balance).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            //账户余额
            startActivity(Intent(this, MyWalletActivity::class.java))
        }
    }
}
