/*
 * Shows the wallet screen: on creation it asks the presenter for the account, then fills the
 * balance text and the button list from the result. Button rows open their URL directly, except
 * withdraw and bank card rows, which first ask the presenter for a safety check. That check
 * answers later in onUserSafetyVerification, which uses the type saved in mRightClickType to pick
 * the screen. Verification screens are started for a result, and a matching result code leads on
 * to cash withdrawal. When started with qrPay equal to 1, leaving the screen clears the activity
 * stack and returns to the main screen instead of just finishing.
 */
package com.quavivel.usercenter.ui.wallet.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent

import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.dialog.RuleDialog
import com.kotlin.base.ext.formatMoneyBySeparator
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.AppJump
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.DividerItemDecoration
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo
import com.quavivel.usercenter.ui.wallet.data.MyWalletData
import com.quavivel.usercenter.ui.wallet.data.UserWalletButtonListBean
import com.quavivel.usercenter.ui.wallet.view.MyWalletView
import com.quavivel.usercenter.ui.wallet.view.adapter.MyWalletAdapter
import com.quavivel.usercenter.ui.wallet.view.presenter.MyWalletPresenter

import kotlinx.android.synthetic.main.activity_my_wallet.*

import org.greenrobot.eventbus.EventBus

import unnamed.DaggerUserCenterComponent

import java.util.concurrent.TimeUnit

/** 提现前的实名认证、设置支付密码页面的请求码 */
const val CASH_WITHDRAW_REQUEST_CODE = 100
/** 验证页面完成、选择提现银行卡后的结果码 */
const val CASH_WITHDRAW_RESULT_CODE = 101

/**
 * @Description 我的钱袋
 */
@Route(path = "/user_center/my_wallet_activity")
class MyWalletActivity : BaseMvpActivity<MyWalletPresenter>(), MyWalletView {

    private lateinit var adapter: MyWalletAdapter
    /**
     * Read from the launching intent in init. A value of 1 switches back key and back handling to the
     * main-screen return; any other value, including the default 0, just finishes.
     */
    private var qrPay: Int = 0
    /**
     * Holds the last button type tapped, because the safety check answers later and
     * onUserSafetyVerification needs it to pick the target screen.
     */
    private var mRightClickType: String = ""

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .activityComponent(activityComponent)
            .build().inject(this)
        // Links the presenter back to this activity so its results arrive in the view callbacks
        // below.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet)
        init()
    }

    @SuppressLint("CheckResult")
    private fun init() {
        mPresenter.userAccount()
        qrPay = intent.getIntExtra("qrPay", 0)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(
            DividerItemDecoration(
                0,
                1,
                ContextCompat.getColor(this, R.color.color_divider)
            )
        )
        adapter = MyWalletAdapter(requests)
        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : MyWalletAdapter.OnItemClickListener {
            override fun rightClick(position: Int, item: UserWalletButtonListBean) {
                if (EmptyUtils.isNotEmpty(item.buttonUrl)) {
                    val url = item.buttonUrl
                    val uri = Uri.parse(url)
                    // Strips every slash from the URL path, so a path of /withdraw becomes the
                    // type withdraw; AppJump still receives the full URL, not the type.
                    val type = uri.path.replace(Regex("/"), "")
                    if (EmptyUtils.isNotEmpty(type)) {
                        mRightClickType = type
                        // Only these two types need the real-name and pay password check before
                        // their screen opens.
                        if (type == "withdraw" || type == "withdrawalbankcard") {
                            mPresenter.userSafetyVerification()
                        } else {
                            AppJump.action(this@MyWalletActivity, url)
                        }
                    }
                }
            }

            override fun leftClick(position: Int) {
                // The remark comes back in voucherRemarkResult, which shows it in a rule dialog
                // when it is not empty.
                mPresenter.getVoucherRemark()
            }

        })
        // throttleFirst keeps the first tap and ignores any others within 2 seconds, so a quick
        // double tap opens one flow screen.
        RxView.clicks(tvFlowingWater).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            val i = Intent(this, AccountFlowActivity::class.java)
            i.putExtra("type", 1)
            startActivity(i)
        }
        RxView.clicks(ivBacK).subscribe { finish() }
    }

    override fun userAccountResult(result: MyWalletData) {
        adapter.setNewData(result.userWalletButtonList)
        //格式化金额
        tvAmount.text = result.amount.formatMoneyBySeparator()
    }

    override fun voucherRemarkResult(result: String) {
        if (EmptyUtils.isNotEmpty(result)) {
            RuleDialog(this@MyWalletActivity, "满意券使用规则", result).show()
        }
    }

    override fun onUserSafetyVerification(result: UserSafetyVerificationInfo) {
        //满足认证条件
        if (result.certificationStatus == 1 && result.payPasswordStatus == 1) {
            // Both checks are passed, so the saved type picks the screen; any other type opens
            // nothing.
            when (mRightClickType) {
                "withdraw" -> UserRouteUtils.cashWithdrawActivity().navigation()
                "withdrawalbankcard" -> UserRouteUtils.userBankActivity().navigation()
            }
        } else if (result.certificationStatus == 0 && result.payPasswordStatus == 0) {
            // Neither check is done, so real-name verification is started for a result, which is
            // handled in onActivityResult.
            UserRouteUtils.bankRealNameActivity(false)
                .navigation(this, CASH_WITHDRAW_REQUEST_CODE)
        } else if (result.certificationStatus == 1 && result.payPasswordStatus == 0) {
            //设置支付密码
            UserRouteUtils.idCardOrPayPwdVerifyActivity()
                .navigation(this, CASH_WITHDRAW_REQUEST_CODE)
        } else if (result.certificationStatus.toString() == "1" || result.certificationStatus.toString() == "0") {
        } else {
            // Reached when certificationStatus is neither 0 nor 1, for example 2, and shows the
            // message carried in the result.
            ToastUtil.toast(result.certificationMsg)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both verification screens are started with CASH_WITHDRAW_REQUEST_CODE; when they return
        // CASH_WITHDRAW_RESULT_CODE, the flow continues to cash withdrawal.
        if (requestCode == CASH_WITHDRAW_REQUEST_CODE && resultCode == CASH_WITHDRAW_RESULT_CODE) {
            UserRouteUtils.cashWithdrawActivity().navigation()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the back key is handled here, and it is consumed so that onBackPressed does not run
        // it again; with qrPay 1 the user is sent toward the main screen.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        if (qrPay == 1) {
            val name = "com.alnorex.manji.ui.main.MainActivity"
            //如果存在MainAcitivity
            if (ActivityTaskManager.containsName(name)) {
                //关闭之后界面直到
                ActivityTaskManager.closeAllActivityExceptOne(name)
                //跳转到MainActivity再调到首页
                EventBus.getDefault().post(4)
            } else {
                // With no MainActivity in the stack, everything is closed and the main activity is
                // routed to with 4, the same value posted above.
                ActivityTaskManager.closeAllActivity()
                RouteUtils.mainActivity(4).navigation()
                finish()
            }
        } else {
            finish()
        }
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (qrPay == 1) {
            ActivityTaskManager.closeAllActivity()
            RouteUtils.mainActivity(4).navigation()
        } else {
            finish()
        }

    }

}
