/*
 * Takes a six-character pay password, encrypts it with an RSA public key and sends it through the
 * injected presenter for verification. The presenter answers through verifyPayPasswordResult,
 * which opens the security-code editor. The forgot link routes to card validation instead and
 * forwards the phone extra that this screen was started with.
 */
package com.quavivel.usercenter.ui.pay.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.RSAUtils
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.pay.data.VerifyPayPwdModelQueryDto
import com.quavivel.usercenter.ui.pay.view.PayPasswordView
import com.quavivel.usercenter.ui.pay.view.presenter.PayPasswordPresenter
import com.quavivel.usercenter.ui.security.view.activity.EditSecurityCodeActivity
import kotlinx.android.synthetic.main.activity_pay_password.*
import unnamed.DaggerUserCenterComponent
import java.util.concurrent.TimeUnit

@Route(path = "/user_center/pay_password_activity")
class PayPasswordActivity : BaseMvpActivity<PayPasswordPresenter>(), PayPasswordView {

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        // Links the injected presenter back to this screen so that it can call
        // verifyPayPasswordResult.
        mPresenter.mView = this
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_password)
        // textChanges emits the current text on subscribe, and skip(1) drops that first value.
        // Next is enabled only at exactly six characters: with 5 it stays disabled, with 6 it is
        // enabled.
        mEtCode.textChanges().skip(1)
                .subscribe { mTvNext.isEnabled = it.length == 6 }
        // throttleFirst keeps the first tap and drops any others within one second, so a double
        // tap navigates only once.
        mTvForget.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            UserRouteUtils.validateCardActivity(2, intent.getStringExtra("phone")).navigation()
        }
        // The same one-second throttle stops a double tap from sending two verification requests.
        mTvNext.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            val mPayPassword = mEtCode.text.toString().toByteArray()
            // Only the encrypted result goes to the presenter, never the typed text.
            val payPassword = RSAUtils.encryptDataByPublicKey(mPayPassword, "MIGfMA0GCSrGEZn0KYNUGPTLE2FKPJKEbNTQnCKX8aQdhFt6GXtq94Tm58bQ1WgQyx5PKPzw+FuwFbOe0sDsiZ/aIRGh+1owS/+9codYSfjQLKZGo2NQtu8/5bLS+M9oFyB2CCf29RxoLHxmAVLLrXun7LO1YJvTfJATzF7uoOyhyyEGjwvPhFetE0bExiAzql0QTYtjpQvd9EVOXKJCDDUB")
            mPresenter.verifyPayPassword(VerifyPayPwdModelQueryDto(payPassword))
        }

    }

    override fun verifyPayPasswordResult() {
        val intent = Intent(this, EditSecurityCodeActivity::class.java)
        intent.putExtra("type", 2)
        startActivity(intent)

    }

}
