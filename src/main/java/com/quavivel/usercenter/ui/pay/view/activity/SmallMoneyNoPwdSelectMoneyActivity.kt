/*
 * Lets the user pick a new small-amount no-password limit from a list the presenter loads, then
 * confirm it with the trade password. onCreate requests the options and wires the password popup;
 * onSmallMoneyNoPwdMoney fills the list and preselects the current limit. mSelectedPosition is
 * shared by the adapter, the tip text and the password callback. The presenter answers through the
 * view methods below: a successful set returns to pay settings, and "forgot password" leads to
 * card validation.
 */
package com.quavivel.usercenter.ui.pay.view.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.SmallfreepaymentInitDto
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.widgets.DividerItemDecoration
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo
import com.quavivel.usercenter.ui.pay.view.SmallMoneyNoPwdSelectMoneyView
import com.quavivel.usercenter.ui.pay.view.presenter.SmallMoneyNoPwdSelectMoneyPresenter
import com.quavivel.usercenter.widget.PayKeyboard.TradePwdPopUtils
import kotlinx.android.synthetic.main.activity_small_money_no_pwd_select_money.*
import unnamed.DaggerUserCenterComponent

class SmallMoneyNoPwdSelectMoneyActivity : BaseMvpActivity<SmallMoneyNoPwdSelectMoneyPresenter>(),
    SmallMoneyNoPwdSelectMoneyView {
    private var mMoney = 0.0
    private lateinit var mPayPwdPopupWindow: TradePwdPopUtils

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_small_money_no_pwd_select_money)

        // Defaults to 0.0 when absent, which normally matches no option, so the first row stays
        // selected.
        mMoney = intent.getDoubleExtra("KEY_MONEY", 0.0)

        mPresenter.smallMoneyNoPwdMoney()
        mPayPwdPopupWindow = TradePwdPopUtils()
        // The entered password is sent with the currently selected amount and 1 ("open"). It reads
        // the adapter data, so it relies on the list having loaded.
        mPayPwdPopupWindow.setCallBackTradePwd(object : TradePwdPopUtils.CallBackTradePwd {
            override fun callBaceTradePwd(pwd: String) {
                //支付密码输入框返回的值
                //1:开通 0:关闭
                mPresenter.smallMoneyNoPwdSet(1, mAdapter.data[mSelectedPosition], pwd)
            }

            override fun forgetPassword() {
                mPresenter.userSafetyVerification()
            }
        })

        mCommitView.setOnClickListener({
            mPayPwdPopupWindow.showPopWindow(this, this, "", mRecyclerView)
        })

    }

    /**
     * This index into the adapter data is the single source of the selection and starts at 0, the
     * first option.
     */
    private var mSelectedPosition = 0
    private val mAdapter = object : BaseQuickAdapter<Double, BaseViewHolder>(R.layout.item_single_select) {
        override fun convert(helper: BaseViewHolder, item: Double?) {
            helper.setText(R.id.mTextView, "${item?.formatMoney()}元/笔")
            // Each row's checkbox is derived from the selection index on every bind rather than
            // stored per row.
            helper.getView<CheckBox>(R.id.mSelectView).isChecked = mSelectedPosition == helper.layoutPosition
        }
    }

    override fun onSmallMoneyNoPwdMoney(datas: SmallfreepaymentInitDto?) {
        if (datas == null) return
        //列表中没有保存的金额，则第一个默认选中
        if (datas.list!!.contains(mMoney)) {
            mSelectedPosition = datas.list!!.indexOf(mMoney)
        }

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(DividerItemDecoration(1, 1, resources.getColor(R.color.color_dbdbdb)))
        mRecyclerView.adapter = mAdapter
        mAdapter.setNewData(datas.list)
        mAdapter.setOnItemClickListener({ _, _, position ->
            val prePosition = mSelectedPosition
            mSelectedPosition = position
            // Only the old and new rows are rebound, which is enough to move the single check
            // mark.
            mAdapter.notifyItemChanged(prePosition)
            mAdapter.notifyItemChanged(mSelectedPosition)
            setTipView()
        })

        // The tip shows the raw Double of the selected item, while the rows use formatMoney.
        setTipView()
        // Commit is enabled here, after the list and selection exist, so the password popup has an
        // amount to submit.
        mCommitView.isEnabled = true
    }

    private fun setTipView() {
        mTipView.text = "支付金额≤${mAdapter.getItem(mSelectedPosition)}元/笔时无需输入支付密码"
    }

    override fun onSmallMoneyNoPwdSetResult() {
        // The popup is closed before navigating so it does not outlive this activity.
        mPayPwdPopupWindow.dismissPopWindow()

        //依次关闭小额免密的两个界面
        UserRouteUtils.paySettingsActivity()
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
        finish()
    }

    /**
     * If no verification data arrives, nothing happens. A bound phone (mobileStatus 1) is passed
     * on; otherwise an empty number is passed.
     */
    override fun onUserSafetyVerification(data: UserSafetyVerificationInfo?) {
        if (EmptyUtils.isNotEmpty(data)){
            if (data != null && data.mobileStatus == 1) {//  0:未绑定 1:已绑定
                UserRouteUtils.validateCardActivity(2,data.mobile).navigation()
            } else {
                UserRouteUtils.validateCardActivity(2,"").navigation()
            }
        }
    }
}
