/*
 * Lists the user's bank cards so one can be chosen for withdrawal. On every resume the presenter
 * reloads the cards, which are then filtered to back_status 1 and marked selected against the
 * withdrawalsBankId passed in. An empty view offers adding a card when none remain. Tapping a card
 * asks the presenter to make it the default. When that succeeds, setUserDefaultWithdrawalsBank
 * returns the card to the caller with CASH_WITHDRAW_RESULT_CODE and closes the screen.
 */
package com.quavivel.usercenter.ui.wallet.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.widgets.DividerItemDecoration
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto
import com.quavivel.usercenter.ui.wallet.view.WithdrawBankSelectView
import com.quavivel.usercenter.ui.wallet.view.adapter.WithdrawBankSelectAdapter
import com.quavivel.usercenter.ui.wallet.view.presenter.WithdrawBankSelectPresenter

import kotlinx.android.synthetic.main.activity_withdraw_bank_select.*
import kotlinx.android.synthetic.main.user_bank_empty_layout.view.*

import unnamed.DaggerUserCenterComponent

import java.util.concurrent.TimeUnit

/**
 * @Description 提现银行卡选择页
 */
class WithdrawBankSelectActivity : BaseMvpActivity<WithdrawBankSelectPresenter>(),
    WithdrawBankSelectView {

    private lateinit var adapter: WithdrawBankSelectAdapter
    private lateinit var view: View
    /**
     * Stays -1 when the caller passes no ID, which matches no card unless a card ID is -1.
     */
    private var withdrawalsBankId: Int = -1
    /**
     * Holds the card last tapped, so the default-bank callback can return it.
     */
    private var userBindBankDto: UserBindBankDto? = null

    override fun setUserDefaultWithdrawalsBank() {
        // Falls back to 0 when no card was tapped.
        withdrawalsBankId = userBindBankDto?.ID ?: 0
        // The caller reads the chosen card from the data extra.
        setResult(CASH_WITHDRAW_RESULT_CODE, Intent().putExtra("data", userBindBankDto))
        finish()
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .activityComponent(activityComponent)
            .build().inject(this)
        mPresenter.mView = this
    }

    override fun onResume() {
        super.onResume()
        // Reloading here, not in onCreate, shows a card added through the add screen once the user
        // comes back.
        mPresenter.getUserBank()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_bank_select)
        withdrawalsBankId = intent.getIntExtra("withdrawalsBankId", -1)
        //空布局设置及点击事件
        view = View.inflate(this, R.layout.user_bank_empty_layout,null)
        val emptyTv = view.tv_add_bank_card
        adapter = WithdrawBankSelectAdapter(requests)
        mRcvBank.layoutManager = LinearLayoutManager(this)
        mRcvBank.adapter = adapter
        mRcvBank.addItemDecoration(
            DividerItemDecoration(
                0,
                1,
                resources.getColor(R.color.color_divider)
            )
        )
        adapter.setOnItemClickListener { adapter, _, position ->
            val list = adapter.data as MutableList<UserBindBankDto>
            userBindBankDto = list[position]
            // Sends the tapped card's ID as text; the screen closes only once the presenter calls
            // setUserDefaultWithdrawalsBank.
            mPresenter.setUserDefaultWithdrawalsBank(userBindBankDto?.ID.toString())
        }
        RxView.clicks(mToolbarAdd).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            UserRouteUtils.userBankAddActivity(0, false).navigation()
        }
        // The empty view's add text opens the same add screen as the toolbar button and is
        // throttled the same way.
        RxView.clicks(emptyTv).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            UserRouteUtils.userBankAddActivity(0, false).navigation()
        }
    }

    override fun getUserBankResult(result: List<UserBindBankDto>) {
        val iter = (result as MutableList).iterator()
        while (iter.hasNext()) {
            val element = iter.next()
            val backStatus = element.back_status
            // Drops cards whose back_status is null or anything but 1. Removing through the
            // iterator keeps the loop from failing with a concurrent modification error.
            if (backStatus == null || backStatus != 1)
               iter.remove()
        }
        result.forEach {
            // For example, with withdrawalsBankId 5 and cards 3 and 5, only card 5 is marked
            // selected.
            it.select = withdrawalsBankId == it.ID
        }
        // Exactly one add entry is visible: the toolbar button when cards remain, or the empty
        // view's text when none do.
        if (result.size > 0) {
            mToolbarAdd.visibility = View.VISIBLE
        } else {
            adapter.setEmptyView(view)
            mToolbarAdd.visibility = View.GONE
        }
        adapter.setNewData(result)
    }

}
