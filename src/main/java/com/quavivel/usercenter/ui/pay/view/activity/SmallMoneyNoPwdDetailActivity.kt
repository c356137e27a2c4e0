/*
 * Shows the current small-amount no-password payment limit, passed in the "KEY_MONEY" extra, and
 * lets the user turn the feature off or open the screen that picks another limit. Both outcomes
 * end in onSmallMoneyNoPwdSetResult, which the presenter calls back once the change succeeds.
 */
package com.quavivel.usercenter.ui.pay.view.activity

import android.content.Intent
import android.os.Bundle
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.pay.view.SmallMoneyNoPwdDetailView
import com.quavivel.usercenter.ui.pay.view.presenter.SmallMoneyNoPwdDetailPresenter
import kotlinx.android.synthetic.main.activity_small_money_no_pwd_detail.*
import unnamed.DaggerUserCenterComponent

class SmallMoneyNoPwdDetailActivity : BaseMvpActivity<SmallMoneyNoPwdDetailPresenter>(), SmallMoneyNoPwdDetailView {
    private var mMoney = 0.0

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_small_money_no_pwd_detail)

        // The limit is required, so a missing extra stops the screen at once instead of showing
        // 0.0 as the limit.
        if (!intent.hasExtra("KEY_MONEY")) throw IllegalArgumentException("请传入 Constant.KEY_MONEY 参数")

        mMoney = intent.getDoubleExtra("KEY_MONEY", 0.0)

        mMoneyView.text = "${mMoney}元/笔"
        mTipView.text = "支付金额≤${mMoney}元/笔时无需输入支付密码"


        // The first argument 0 means "close", so this button turns the feature off for the amount
        // read from the extra.
        mCommitView.setOnClickListener({
            //1:开通 0:关闭
            mPresenter.setSmallfreepayment(0, intent.getDoubleExtra("KEY_MONEY", 0.0))
        })

        // The current limit is forwarded so the selection screen can preselect the matching
        // option.
        mSmallMoneyNoPwdContainerView.setOnClickListener({
            startActivity(Intent(this, SmallMoneyNoPwdSelectMoneyActivity::class.java).putExtra("KEY_MONEY", mMoney))
        })

    }

    /**
     * CLEAR_TOP brings back the existing pay-settings screen and drops the screens above it, then
     * this one finishes as well.
     */
    override fun onSmallMoneyNoPwdSetResult() {

        //依次关闭小额免密的两个界面
        UserRouteUtils.paySettingsActivity()
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
        finish()
    }
}
