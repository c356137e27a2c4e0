/*
 * Runs the recharge screen: it asks the presenter for the recharge rules and the current balance,
 * shows preset amounts in a three-column grid, and keeps the amount field, the highlighted preset
 * and the next button in step. The presenter answers through the IRechargeView callbacks, so the
 * grid, input limits and text listener exist only after onUserRechargeInit has received data.
 * Pressing next first runs a safety check. Only a user with both status flags at 1 goes on to
 * fetch a payment order; other users are sent to verification screens and continue in
 * onActivityResult.
 */
package com.alnorex.manji.logic.pay.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.alnorex.manji.logic.pay.injection.component.DaggerPayComponent
import com.alnorex.manji.logic.user.presenter.RechargePresenter
import com.alnorex.manji.logic.user.presenter.view.IRechargeView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.response.customerService.PayInitInfo
import com.kotlin.base.data.protocol.response.customerService.RechargeInitInfo
import com.kotlin.base.dialog.RuleDialog
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.ext.formatMoneySimply
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.ext.subtract
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.GridSpacingItemDecoration
import com.kotlin.base.widgets.MoneyInputFilter

import kotlinx.android.synthetic.main.activity_recharge.*

/**
 * @描述： 充值
 */
@Route(path = "/UserCenter/recharge_activity")
class RechargeActivity: BaseMvpActivity<RechargePresenter>(), IRechargeView {

    // Last init result, kept only for showDialog; it stays null until onUserRechargeInit receives
    // data.
    private var mData: RechargeInitInfo? = null
    // Grid index of the highlighted preset, or -1 when the typed amount matches none; both item
    // clicks and the text watcher set it.
    private var mSelectedPosition = -1
    // Request code shared by every verification screen; onActivityResult checks it before
    // continuing to payment.
    private val REQUEST_CODE = 1001

    // Each bind compares its layoutPosition with mSelectedPosition, so a change of selection shows
    // only after notifyDataSetChanged redraws the cells.
    private var mAdapter = object : BaseQuickAdapter<Double, BaseViewHolder>(R.layout.recharge_item){
        override fun convert(helper: BaseViewHolder?, item: Double?) {
            helper?.apply {
                setText(R.id.recharge_value, formatMoneySimplyShow(item!!).toString())
                val view = getView<View>(R.id.recharge_value)
                view.isSelected = mSelectedPosition == layoutPosition
            }
        }
    }

    // Builds the injection graph from the base activity component, which fills mPresenter;
    // setMView then links the presenter back so its callbacks reach this activity.
    override fun injectComponent() {
        DaggerPayComponent
                .builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        mPresenter.mView = this

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge)

        // The result comes back later in onUserRechargeInit.
        mPresenter.userRechargeInit()
        mTitleBarMoreView.setOnClickListener { showDialog() }
        // The button triggers verification rather than payment; the amount is read later, in
        // doNext.
        next_btn_recharge.setOnClickListener {
            mPresenter.userSafetyVerification()
        }

    }

    override fun onUserRechargeInit(data: RechargeInitInfo?) {
        // With null data nothing is set up: no grid, no limits and no listeners.
        data?.let {

            mData = it
            val balance = it.balance
            //设置当前余额的显示
            val ss = SpannableString("当前余额：${balance?.formatMoneyShow()}")
            // The span runs from the end of the label to the end of the text, so only the balance
            // figure is red.
            ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_e60012)),
                    "当前余额：".length,
                    ss.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBalanceView.text = ss
            //设置充值列表的显示
            rv_recharge.layoutManager = GridLayoutManager(this, 3)
            rv_recharge.addItemDecoration(GridSpacingItemDecoration(3, 30, false))
            rv_recharge.adapter = mAdapter
            mAdapter.setNewData(it.ruleInfo?.options)
            // A click writes the preset into the field and moves the cursor to the end. The text
            // watcher then fires and recomputes mSelectedPosition from the text.
            mAdapter.setOnItemClickListener { adapter, _, position ->
                val money = adapter.getItem(position) as Double
                mSelectedPosition = position
                et_value_recharge.setText(money.formatMoneySimply())
                et_value_recharge.setSelection(et_value_recharge.text.toString().length)
                mAdapter.notifyDataSetChanged()
            }

            //设置输入框的限额

            val usedToday = it.totalInfo?.dayAmount ?: 0.0
            // A missing daySum counts as 0, so the field is disabled even when nothing has been
            // used today.
            if (usedToday >=(it.ruleInfo?.daySum?:0.0)){
                //超过当日充值总额
                mMaxTipView.text = "今日充值已达限额，请明天再试！"
                et_value_recharge.isEnabled = false
            }else{
                //还可以充值
                val remaining = (it.ruleInfo?.daySum?:0.0) - usedToday
                val money = Math.min(remaining, it.ruleInfo?.max?:remaining)
                setMaxTip(it)

                //设置输入限额
                et_value_recharge.filters = arrayOf(MoneyInputFilter(money).setOnErrorListener(object : MoneyInputFilter.OnErrorListener{
                    // Only error code 5 produces a toast; other codes are ignored.
                    override fun onError(filter: MoneyInputFilter, errorCode: Int) {
                        when(errorCode){
                            5 -> ToastUtil.toast("单笔充值最高额度为${it.ruleInfo?.max?.formatMoney()}元")
                        }
                    }

                }))
                // The watcher is attached only when input is enabled.
                et_value_recharge.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        // An empty field clears the highlight, disables next and restores the
                        // daily tip.
                        if (TextUtils.isEmpty(s.toString())){
                            mSelectedPosition = -1
                            next_btn_recharge.isEnabled = false
                            setMaxTip(it)
                        } else {
                            // The fallbacks 1.0 and 5000.0 apply when the rule lacks min or max.
                            // The range is closed: with min 10 and max 2000, both 10 and 2000
                            // enable the button, while 9.99 disables it.
                            val min = it.ruleInfo?.min ?: 1.0
                            val max = it.ruleInfo?.max ?: 5000.0
                            next_btn_recharge.isEnabled = s.toString().toDouble() in min..max
                            if (s.toString().toDouble() < min) {
                                // An amount under the minimum replaces the daily tip. The red span
                                // covers only the formatted minimum.
                                val ss = SpannableString("单笔充值最低额度为${min.formatMoney()}元")
                                ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@RechargeActivity, R.color.color_e60012)),
                                        "单笔充值最低额度为".length,
                                        "单笔充值最低额度为${min.formatMoney()}".length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                mMaxTipView.text = ss
                            } else {
                                setMaxTip(it)
                            }
                            // The value is matched against the presets by Double equality, so
                            // "100" and "100.0" both select the 100 preset; any other value clears
                            // the highlight.
                            mSelectedPosition = if (it.ruleInfo?.options?.contains(s.toString().toDouble()) == true) it.ruleInfo?.options?.indexOf(s.toString().toDouble()) ?: -1 else -1
                        }
                        // Runs on both branches so the grid always reflects the new selection.
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                })
            }


        }

    }

    // The remaining amount is daySum minus dayAmount, e.g. 5000 and 1200 give 3800. Both span
    // offsets are built from the same prefix strings as the text, so only the two figures are
    // coloured and each prefix must stay identical to its text.
    fun setMaxTip(datas: RechargeInitInfo?) {
        val maxMoney = datas?.ruleInfo?.daySum?.subtract(datas?.totalInfo?.dayAmount ?: 0.0)
        val ss = SpannableString("今日充值限额为${datas?.ruleInfo?.daySum?.formatMoney()}元，您还可充值${maxMoney?.formatMoney()}元")
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@RechargeActivity, R.color.color_e60012)),
                "今日充值限额为".length, "今日充值限额为${datas?.ruleInfo?.daySum?.formatMoney()}".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@RechargeActivity, R.color.color_e60012)),
                "今日充值限额为${datas?.ruleInfo?.daySum?.formatMoney()}元，您还可充值".length,
                "今日充值限额为${datas?.ruleInfo?.daySum?.formatMoney()}元，您还可充值${maxMoney?.formatMoney()}".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mMaxTipView.text = ss
    }

    // The dialog opens only when rule content exists; a missing title or body becomes an empty
    // string.
    private fun showDialog(){
        if (mData?.ruleContent!=null){
            RuleDialog(this, mData?.ruleContent?.title?:"", mData?.ruleContent?.content?:"").show()
        }
    }

    // Certification 1 with password 1 continues to payment. 0 with 0 opens bank real-name entry, 0
    // with 1 opens real-name entry, and 1 with 0 prompts the user to set a pay password. A
    // certification value other than 0 or 1 shows certificationMsg.
    override fun onUserSafetyVerification(data: UserSafetyVerificationInfo?) {
        data?.let {
            if (it.certificationStatus == 1 && it.payPasswordStatus == 1) {
                doNext()
            } else if (it.certificationStatus == 0 && it.payPasswordStatus == 0) {
                UserRouteUtils.bankRealNameActivity(false)
                        .navigation(this, REQUEST_CODE)
            } else if (it.certificationStatus == 0 && it.payPasswordStatus == 1) {
                UserRouteUtils.realNameActivity(false)
                        .navigation(this, REQUEST_CODE)
            } else if (it.certificationStatus == 1 && it.payPasswordStatus == 0) {
                mHintDialog?.show()
                mHintDialog?.setOk("立即前往", "安全提示", "为了保证账户资金安全，请前往设置支付密码", View.OnClickListener {
                    UserRouteUtils.idCardOrPayPwdVerifyActivity()
                            .navigation(this, REQUEST_CODE)

                })
                // The listener consumes every key, including back, so the dialog stays until
                // onActivityResult dismisses it.
                mHintDialog?.setOnKeyListener({ _, _, _ ->
                    true
                })
            }else if (it.certificationStatus == 1 || it.certificationStatus == 0){

            } else {
                ToastUtil.toast(it.certificationMsg)
            }
        }
    }
    // Parses the field text as the amount; the presenter answers in onGetRechangePayWayResult.
    private fun doNext(){
        val money = et_value_recharge.text.toString()
        mPresenter.getRechangePayWay(money.toDouble())
    }

    override fun onGetRechangePayWayResult(data: PayInitInfo?) {
        data?.let {
            // Opens the payment type screen only when queryNo is present. It passes the field text
            // unchanged and an empty string for a missing rechangeNo.
            it.queryNo?.let { queryNo -> RechargeTypeActivity.startActivity(this, queryNo, et_value_recharge.text.toString(), it.rechangeNo?:"") }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, dataC: Intent?) {
        super.onActivityResult(requestCode, resultCode, dataC)
        // Payment continues only when a screen started with REQUEST_CODE returns result code 101;
        // any open hint dialog is closed first.
        if (requestCode==REQUEST_CODE && resultCode == 101){
            if (mHintDialog?.isShowing == true){
                mHintDialog?.dismiss()
            }
            doNext()
        }
    }
}
