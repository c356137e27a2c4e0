/*
 * Runs a two-stage screen: an ID-card entry, then a payment-password section whose confirm button
 * sends the RSA-encrypted new password through the injected presenter. The presenter calls
 * verifyCardNumberResult to reveal the password section and focus the first code field. It calls
 * userRePayPasswordResult once the password is saved. On success the screen opens the
 * new-bank-card route if the caller set the isResult extra, then finishes with result code 101.
 * injectComponent must attach this view to the presenter before any callback can arrive.
 */
package com.quavivel.usercenter.ui.security.view.activity

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.common.Constant
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RSAUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.security.data.UserRePayPassword
import com.quavivel.usercenter.ui.security.view.IdCardOrPayPwdVerifyView
import com.quavivel.usercenter.ui.security.view.presenter.IdCardOrPayPwdVerifyPresenter
import kotlinx.android.synthetic.main.activity_id_card_pay_pwd_verify.*

import android.os.Bundle
import android.annotation.SuppressLint

import java.util.concurrent.TimeUnit

import unnamed.DaggerUserCenterComponent

@Route(path = "/user_center/id_card_or_pay_pwd_verify_activity")
class IdCardOrPayPwdVerifyActivity : BaseMvpActivity<IdCardOrPayPwdVerifyPresenter>(),
    IdCardOrPayPwdVerifyView {

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .activityComponent(activityComponent)
            .build()
            .inject(this)

        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_card_pay_pwd_verify)

        init()
    }

    @SuppressLint("CheckResult")
    private fun init() {
        // skip(1) drops the value RxTextView emits on subscription, so the button state changes
        // only after the user edits the field.
        RxTextView.textChanges(mEtIdCard)
            .skip(1)
            .subscribe {
                mTvNext.isEnabled = EmptyUtils.isNotEmpty(it.toString())
            }

        RxTextView.textChanges(etCode2)
            .skip(1)
            .subscribe {
                // Only edits to etCode2 re-evaluate this rule. etCode1 must hold exactly six
                // characters and etCode2 any text, so editing etCode1 afterwards leaves the button
                // as it was until etCode2 changes again.
                tvSure.isEnabled = etCode1.text.toString().length == 6 && it.toString().isNotEmpty()
            }

        RxView.clicks(mTvNext)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                Constant.ID_NUMBER = mEtIdCard.text.toString()
                mPresenter.verifyCardNumber(mEtIdCard.text.toString())
            }

        RxView.clicks(tvSure)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                //前后密码判断是否一致
                if (etCode1.text.toString() != etCode2.text.toString()) {
                    ToastUtil.toast("两次输入密码不正确")
                    return@subscribe
                }
                // This is the same encryption as the plain edit screen: the confirmed password's
                // bytes with the embedded public key.
                var body = UserRePayPassword(
                    newPayPassword = RSAUtils.encryptDataByPublicKey(
                        etCode2.text.toString().toByteArray(),
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB"
                    )
                )
                mPresenter.userRePayPassword(body)
            }
    }

    override fun verifyCardNumberResult() {
        mTvTitle.text = "设置安全密码"
        mLlPayPwd.visibility = View.VISIBLE
        mLlIdCard.visibility = View.GONE
        // The field is made focusable both normally and in touch mode, and focus is requested both
        // ways, so the cursor lands in the first code field as soon as the section appears.
        etCode1.isFocusable = true
        etCode1.isFocusableInTouchMode = true
        etCode1.requestFocus()
        etCode1.requestFocusFromTouch()
    }

    override fun userRePayPasswordResult(result: Any) {
        // The extra defaults to false, so only callers that set isResult are sent on to add a bank
        // card.
        if (intent.getBooleanExtra("isResult", false)) {
            UserRouteUtils.newBankCardActivity().navigation()
        }
        CommonUtil.changeKeybroad(this, this)
        // The caller receives 101 whether or not the bank-card route was opened just above.
        setResult(101)
        finish()
    }
}
