/*
 * Handles the pay button on the cashier screen by choosing how the user confirms payment: by
 * fingerprint, by the trade-password popup, or with no extra step. The choice depends on two flags
 * in activity.mVerificationModel, whether the device reports fingerprint as enabled, and whether
 * the wallet-balance checkbox is ticked. Every path that completes ends in either
 * activity.payOrder or activity.userOrderPaymentBalance. activity.mIsFingerprint is set on the
 * fingerprint and password paths so later payment code can tell which one confirmed this attempt.
 */
package com.alnorex.manji.logic.pay

import android.view.View
import android.widget.CheckBox

import com.alnorex.manji.R
import com.alnorex.manji.api.cashier.payment.PayOrderDto
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DeviceUtil
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint

import org.xutils.common.util.MD5

internal class AddListenerClickListener(private val activity: CashierActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only an explicit false enters the verification branches; true or null falls through to
        // the direct payment at the bottom.
        if (activity.mVerificationModel.issmallfreepayment == false) {
            // Both the model flag and the device state must allow fingerprint; otherwise the
            // password popup path below is used.
            if (activity.mVerificationModel.isfingerprint == true && activity.mFingerprintIdentify!!.isFingerprintEnable) {
                val mCbWallet = activity.findViewById<CheckBox>(R.id.checkbox_money)
                if (mCbWallet.isChecked) {
                    //余额勾选状态
                    activity.mFingerprintIdentify?.let {
                        // Registering this listener starts identification; its callbacks drive the
                        // fingerprint dialog that is shown afterwards.
                        activity.mFingerprintIdentify!!.startIdentify(5, object : BaseFingerprint.IdentifyListener {
                            override fun onSucceed() {//指纹识别成功
                                activity.mIsFingerprint = true
                                val mCbWallet = activity.findViewById<CheckBox>(R.id.checkbox_money)
                                val mSeletedThirdPayment = activity.mSeletedThirdPayment
                                val paymentInfo = activity.mSeletedThirdPayment
                                // A selected bank card gets an empty PayOrderDto; every other
                                // fingerprint payment carries device id, timestamp and hash.
                                if (mCbWallet.isChecked && mSeletedThirdPayment != null && mSeletedThirdPayment.selected && paymentInfo != null && paymentInfo.isBankCard) {
                                    activity.payOrder(PayOrderDto())
                                } else {
                                    val payOrderDto = PayOrderDto()
                                    payOrderDto.identKey = DeviceUtil.deviceId
                                    payOrderDto.fingerTimer = System.currentTimeMillis().toString()
                                    // fingerTimer is assigned first because it is part of the
                                    // hashed string: session id, formatted order money, timestamp,
                                    // then the fixed text. If mPayWayResultDto is null, Kotlin
                                    // concatenates the text "null" in place of the money.
                                    payOrderDto.fingerKey = MD5.md5(CommonUtil.getSessionId() + activity.mPayWayResultDto?.let { it.orderMoney.formatMoney() } + payOrderDto.fingerTimer + "APP_SECRET_PLACEHOLDER")
                                    activity.payOrder(payOrderDto)
                                }
                                // The dialog closes only after payOrder has been called.
                                activity.mFingerprintDialogFragmemnt?.dismiss()
                            }

                            override fun onNotMatch(availableTimes: Int) { //指纹识别失败
                                // Passes the remaining attempt count to the dialog, which stays
                                // open for another try.
                                activity.mFingerprintDialogFragmemnt?.onNotMatch(availableTimes)
                            }

                            // Both failure cases dismiss the fingerprint dialog and then switch to
                            // password entry through it.
                            override fun onFailed(isDeviceLocked: Boolean) {//密码验证
                                activity.mFingerprintDialogFragmemnt?.dismiss()
                                activity.mFingerprintDialogFragmemnt?.performUserPwdClick()
                            }

                            override fun onStartFailedByDeviceLocked() {
                                // 第一次调用startIdentify失败，因为设备被暂时锁定
                                activity.mFingerprintDialogFragmemnt?.dismiss()
                                activity.mFingerprintDialogFragmemnt?.performUserPwdClick()
                            }
                        })
                    }
                    // The dialog is shown after identification has been started.
                    activity.mFingerprintDialogFragmemnt?.show(activity.fragmentManager, "fingerprint")
                } else {
                    //余额未勾选
                    val mSeletedThirdPayment = activity.mSeletedThirdPayment
                    val paymentInfo = activity.mSeletedThirdPayment
                    // With no balance used and no fingerprint prompt, a selected bank card pays
                    // directly; anything else goes to balance payment.
                    if (mSeletedThirdPayment != null && mSeletedThirdPayment.selected && paymentInfo != null && paymentInfo.isBankCard) {
                        activity.payOrder(PayOrderDto())
                    } else {
                        activity.userOrderPaymentBalance()
                    }
                }
            } else {
                // Reset so that a fingerprint success from an earlier attempt does not mark this
                // password attempt.
                activity.mIsFingerprint = false
                val mCbWallet = activity.findViewById<CheckBox>(R.id.checkbox_money)
                if (mCbWallet.isChecked) {
                    //余额勾选状态
                    activity.pop!!.showPopWindow(activity, activity, "", activity.findViewById(R.id.tv_pay_sure))
                } else {
                    //余额未勾选
                    val mSeletedThirdPayment = activity.mSeletedThirdPayment
                    if (mSeletedThirdPayment != null && mSeletedThirdPayment.selected) {
                        // Only type 9001 goes straight to payOrder. If no third-party method is
                        // selected, the click does nothing.
                        if (mSeletedThirdPayment.type == 9001) {
                            activity.payOrder(PayOrderDto())
                        } else {
                            activity.userOrderPaymentBalance()
                        }
                    }
                }
            }

        } else {
            // This path has no fingerprint or password step. The bank-card check here is the same
            // one used above.
            val mSeletedThirdPayment = activity.mSeletedThirdPayment
            val paymentInfo = activity.mSeletedThirdPayment
            if (mSeletedThirdPayment != null && mSeletedThirdPayment.selected && paymentInfo != null && paymentInfo.isBankCard) {
                activity.payOrder(PayOrderDto())
            } else {
                activity.userOrderPaymentBalance()
            }
        }
    }

}
