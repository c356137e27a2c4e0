/*
 * Shows the introduction for small no-password payment. The agreement link opens in a web page,
 * and confirming moves on to choosing the amount.
 */
package com.quavivel.usercenter.ui.pay.view.activity

import android.content.Intent
import android.os.Bundle
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.RouteUtils
import com.quavivel.usercenter.R
import kotlinx.android.synthetic.main.activity_small_money_no_pwd.*

/**
 * 开通/关闭小额免密-- 介绍
 **/
class SmallMoneyNoPwdActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_small_money_no_pwd)
        initListener()
    }

    private fun initListener() {
        mAgreeProtocolView.setOnClickListener {
            RouteUtils.webActivity("http://wap.shop.example/agreement/no_password.html", "小额免密支付服务协议").navigation()
        }
        mConfirmView.setOnClickListener {
            // Confirming does not enable anything here; it only opens the amount selection screen.
            startActivity(Intent(this, SmallMoneyNoPwdSelectMoneyActivity::class.java))
        }
    }
}
