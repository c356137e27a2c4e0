/*
 * Drives the payment settings screen, which has a pay-password row, a fingerprint-payment toggle
 * and a small no-password payment row. onCreate sets up the fingerprint library and asks the
 * presenter for safety info and small-payment status. Each request answers through a
 * PaySettingsView callback, and that callback binds the row's click listener from the returned
 * data, so rows stay inert until their data arrives. Turning fingerprint payment on runs in order:
 * device fingerprint match, then the trade-password popup, then presenter.setFingerprint(true,
 * pwd), then onSetFingerprintSucceed reloads the status. The toggle's isSelected flag holds the
 * current state shown on screen.
 */
package com.quavivel.usercenter.ui.pay.view.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.response.cashier.toolsInstry.SmallfreepaymentDto
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.EmptyUtils
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.pay.data.UserSafetyVerificationInfo
import com.quavivel.usercenter.ui.pay.view.PaySettingsView
import com.quavivel.usercenter.ui.pay.view.presenter.PaySettingsPresenter
import com.quavivel.usercenter.ui.security.data.SafetyInfo
import com.quavivel.usercenter.ui.security.view.fragment.FingerprintAuthenticationDialogFragment
import com.quavivel.usercenter.widget.PayKeyboard.TradePwdPopUtils
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint
import kotlinx.android.synthetic.main.activity_pay_settings.*
import unnamed.DaggerUserCenterComponent

/**
 * 支付设置
 **/
@Route(path = "/user_center/pay_settings_activity")
class PaySettingsActivity : BaseMvpActivity<PaySettingsPresenter>(), PaySettingsView {

    private val REQUEST_CODE = 1001

    /**
     * Created in onCreate and dereferenced with !! elsewhere, so nothing may touch it before
     * onCreate runs.
     */
    var mFingerprintIdentify: FingerprintIdentify? = null
    var mFingerprintDialogFragmemnt: FingerprintAuthenticationDialogFragment? = null
    var mPwdDialog: TradePwdPopUtils? = null

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_settings)
        mFingerprintIdentify = FingerprintIdentify(applicationContext)
        mFingerprintIdentify!!.setSupportAndroidL(true)
        // Library exceptions are only printed, never shown to the user.
        mFingerprintIdentify?.setExceptionListener {
            it.printStackTrace()
        }
        // init runs after the setters and before onResume, which always follows onCreate, queries
        // isHardwareEnable.
        mFingerprintIdentify!!.init()
        mPresenter.userSafety()
        // getSmallfreepayment is also called in onResume, so on first launch it is requested
        // twice.
        mPresenter.getSmallfreepayment()
    }

    override fun onResume() {
        super.onResume()
        syncFingerprintStatus()
        mPresenter.getSmallfreepayment()
    }

    private fun syncFingerprintStatus() {
        // Without fingerprint hardware the container keeps its layout visibility and the presenter
        // is not asked about fingerprint status.
        if (mFingerprintIdentify!!.isHardwareEnable) {
            mFingerprintContainerView.visibility = View.VISIBLE
            // If the device has no enrolled fingerprint, the stored flag is switched off rather
            // than read.
            if (!mFingerprintIdentify!!.isRegisteredFingerprint) {
                //用戶未录入指纹
                mPresenter.setFingerprint(false)
            } else {
                mPresenter.getFingerprint()
            }
        }
    }

    override fun onUserSafetyResult(data: SafetyInfo?) {
        // With null data the pay-password row gets no listener, so tapping it does nothing.
        if (data == null) {
            return
        }
        mPayPwdContainerView.setOnClickListener {
            // A masked name counts as real-name verified, e.g. a name containing "*" takes this
            // branch; anything else goes to real-name entry.
            if (data.personCardName.contains("*")) {//已实名认证
                // With no pay password yet, card validation in mode 0 is opened so one can be set.
                if (data.payPassword == "未设置") {
                    UserRouteUtils.validateCardActivity(0, "").navigation()
                } else {
                    // The mobile number is passed only when it is bound and non-empty; otherwise
                    // an empty string is sent.
                    if (data.mobile != "未绑定" && !EmptyUtils.isEmpty(data.mobile)) {
                        UserRouteUtils.payPasswordActivity(data.mobile).navigation()
                    }else{
                        UserRouteUtils.payPasswordActivity("").navigation()
                    }
                }
            } else {
                UserRouteUtils.realNameActivity(false).navigation()
            }
        }
    }

    override fun onDestroy() {
        mFingerprintIdentify?.resumeIdentify()
        mFingerprintIdentify?.cancelIdentify()
        super.onDestroy()
    }

    override fun onSetFingerprintSucceed() {
        // Reloading the status makes a status callback refresh the toggle and rebind its listener.
        mPresenter.getFingerprint()
        mPwdDialog?.dismissPopWindow()
    }

    override fun onSetFingerprintError() {
        // On error the password popup is only cleared, not dismissed, so the user can retry.
        mPwdDialog?.removeAll()
    }

    override fun onFingerprintOpened() {
        // fingerprintClick runs after isSelected is set; setOnClickListener replaces the old
        // listener, so repeated status callbacks do not stack handlers.
        mToggleButtonView.isSelected = true
        fingerprintClick()
    }

    override fun onFingerprintClosed() {
        mToggleButtonView.isSelected = false
        fingerprintClick()
    }

    private fun fingerprintClick() {
        mToggleButtonView.setOnClickListener {
            // isSelected is read at click time, so a tap closes when on and opens when off.
            if (mToggleButtonView.isSelected) {
                //关闭指纹 二次确认
                TipDialog(this)
                        .setMessage("确定要关闭指纹支付吗？")
                        .setButton1("取消")
                        .setButton2("确定", onClickListener = DialogInterface.OnClickListener { dialog, which ->
                            dialog?.dismiss()
                            // Disabling happens only after the user confirms in the dialog.
                            mPresenter.setFingerprint(false)
                        }).show()
            } else {
                // Enrollment is checked again at click time because fingerprints can be removed
                // while the screen is open.
                if (!mFingerprintIdentify!!.isRegisteredFingerprint) {
                    //用戶未录入指纹
                    showMessage("请在设备中添加指纹信息")
                    return@setOnClickListener
                }
                // The dialog fragment is created once and reused on later taps.
                if (null == mFingerprintDialogFragmemnt) {
                    mFingerprintDialogFragmemnt = FingerprintAuthenticationDialogFragment()
                }
                mFingerprintDialogFragmemnt?.setShowProtocol(true)
                mFingerprintDialogFragmemnt?.setUsePwdText("取消")
                mFingerprintDialogFragmemnt?.setOnUsePwdClickListener(View.OnClickListener {
                    mFingerprintIdentify?.cancelIdentify();
                    mFingerprintDialogFragmemnt?.dismiss();
                })
                // Identification allows 5 attempts; onNotMatch receives the remaining count, e.g.
                // 4 after the first mismatch.
                mFingerprintIdentify?.startIdentify(5, object : BaseFingerprint.IdentifyListener {
                    override fun onSucceed() {
                        mFingerprintDialogFragmemnt?.onSucceed()
                        // The popup is created once, but its callback is set again on every
                        // success.
                        if (mPwdDialog == null) {
                            mPwdDialog = TradePwdPopUtils()
                        }
                        mPwdDialog?.setCallBackTradePwd(object : TradePwdPopUtils.CallBackTradePwd {
                            override fun callBaceTradePwd(pwd: String?) {
                                // The entered password goes with true to enable fingerprint
                                // payment; the outcome arrives in onSetFingerprintSucceed or
                                // onSetFingerprintError.
                                mPresenter.setFingerprint(true, pwd)
                            }

                            override fun forgetPassword() {
                                // Forgotten password starts a safety lookup whose answer lands in
                                // onUserSafetyVerification.
                                mPresenter.userSafetyVerification()
                            }
                        })
                        mPwdDialog?.showPopWindow(this@PaySettingsActivity, this@PaySettingsActivity, "", mFingerprintContainerView)
                    }

                    override fun onFailed(isDeviceLocked: Boolean) {
                        mFingerprintDialogFragmemnt?.onFailed(isDeviceLocked)
                        // On failure the dialog closes and the toggle stays as it was.
                        mFingerprintDialogFragmemnt?.dismiss()
                    }

                    override fun onNotMatch(availableTimes: Int) {
                        mFingerprintDialogFragmemnt?.onNotMatch(availableTimes)
                    }

                    override fun onStartFailedByDeviceLocked() {
                        mFingerprintDialogFragmemnt?.onStartFailedByDeviceLocked()
                        mFingerprintDialogFragmemnt?.dismiss()
                    }
                })
                // The dialog is shown after identification has started, so both the listener and
                // the UI are live.
                mFingerprintDialogFragmemnt?.show(fragmentManager, "fingerprint")
            }
        }
    }

    override fun onGetSmallfreepaymentResult(data: SmallfreepaymentDto?) {
        if (data != null) {
            // Only status 1 counts as enabled, e.g. status 1 with amount 200 shows "200元/笔" and a
            // tap opens the detail screen with KEY_MONEY 200. A null or any other status shows the
            // intro screen instead, and null data leaves the row untouched.
            if (data.status != null && data.status == 1) {
                mSmallMoneyNoPwdStatusView.text = "${data.freePayAmount}元/笔"
                mSmallMoneyNoPwdContainerView.setOnClickListener {
                    startActivity(
                        Intent(this, SmallMoneyNoPwdDetailActivity::class.java)
                            .putExtra("KEY_MONEY", data.freePayAmount))
                }
            } else {
                mSmallMoneyNoPwdStatusView.text = "未开启"
                mSmallMoneyNoPwdContainerView.setOnClickListener {
                    startActivity(Intent(this, SmallMoneyNoPwdActivity::class.java))
                }
            }
        }
    }

    override fun onUserSafetyVerification(data: UserSafetyVerificationInfo?) {
        if (EmptyUtils.isNotEmpty(data))
            // Only mobileStatus 1 leads on; card validation in mode 2 opens with the bound mobile,
            // or with an empty string when the mobile is empty.
            if (data?.mobileStatus == 1) {//已绑定
                if (EmptyUtils.isEmpty(data.mobile)) {
                    UserRouteUtils.validateCardActivity(2, "").navigation()
                } else {
                    UserRouteUtils.validateCardActivity(2, data.mobile).navigation()
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE -> {
            }
        }
    }
}
