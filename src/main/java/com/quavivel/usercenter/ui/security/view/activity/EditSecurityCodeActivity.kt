/*
 * Lets the user set a new payment password by typing it twice. A throttled click on the next
 * button checks both entries, RSA-encrypts the second one with the embedded public key into a
 * UserRePayPassword body, and passes it to the injected presenter. The presenter answers through
 * userRePayPasswordResult, which shows the server's message, removes the payment-password, ID-card
 * and phone verification screens from ActivityTaskManager, and closes this screen. injectComponent
 * must run before any click reaches mPresenter, because it injects the presenter and also attaches
 * this view to it.
 */
package com.quavivel.usercenter.ui.security.view.activity

import android.annotation.SuppressLint
import android.os.Bundle

import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.RSAUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.pay.view.activity.PayPasswordActivity
import com.quavivel.usercenter.ui.security.data.UserRePayPassword
import com.quavivel.usercenter.ui.security.view.EditSecurityCodeView
import com.quavivel.usercenter.ui.security.view.presenter.EditSecurityCodePresenter
import kotlinx.android.synthetic.main.activity_edit_secutid_code.*

import java.util.concurrent.TimeUnit

import unnamed.DaggerUserCenterComponent

class EditSecurityCodeActivity : BaseMvpActivity<EditSecurityCodePresenter>(), EditSecurityCodeView {

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)

        // Without this call the presenter has no view on which to call userRePayPasswordResult.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_secutid_code)
        click()
    }

    @SuppressLint("CheckResult")
    private fun click() {
        // throttleFirst lets through only the first click in each two-second window, so a quick
        // double tap sends one request.
        RxView.clicks(mTvNext)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                // Only a minimum length is checked: five characters are rejected, while six or
                // more go on to the match check.
                if (et_code1.text.toString().length < 6) {
                    ToastUtil.toast("请输入6位支付密码")
                    return@subscribe
                }
                //前后密码判断是否一致
                if (et_code1.text.toString() != et_code2.text.toString()) {
                    ToastUtil.toast("两次输入密码不正确")
                    return@subscribe
                }
                // The second field is encrypted, and the check above has already shown it equals
                // the first.
                var body = UserRePayPassword(
                    newPayPassword = RSAUtils.encryptDataByPublicKey(
                        et_code2.text.toString().toByteArray(),
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB"
                    )
                )
                mPresenter.userRePayPassword(body)
            }
    }

    override fun userRePayPasswordResult(result: BaseResponse<*>) {
        ToastUtil.toast(result.desc)
        // Each earlier step of the flow is removed by its canonical class name, which is the key
        // these calls pass to ActivityTaskManager.
        ActivityTaskManager.removeActivity(PayPasswordActivity::class.java.canonicalName?:"")
        ActivityTaskManager.removeActivity(IdCardVerifyActivity::class.java.canonicalName?:"")
        ActivityTaskManager.removeActivity(PhoneVerificationActivity::class.java.canonicalName?:"")
        finish()
    }

}
