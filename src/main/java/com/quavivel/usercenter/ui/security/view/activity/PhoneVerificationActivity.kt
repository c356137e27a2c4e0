/*
 * Checks an SMS code sent to a phone number passed in by the caller. Both buttons forward to the
 * presenter. It calls back smsSendVerifyCodeResult after a send, which starts the resend
 * countdown, and verifyCodeResult after a successful check, which opens EditSecurityCodeActivity.
 */
package com.quavivel.usercenter.ui.security.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.widgets.ClearEditText
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.security.view.PhoneVerificationView
import com.quavivel.usercenter.ui.security.view.presenter.PhoneVerificationPresenter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_phone_verification.*
import unnamed.DaggerUserCenterComponent
import java.util.concurrent.TimeUnit

class PhoneVerificationActivity : BaseMvpActivity<PhoneVerificationPresenter>(), PhoneVerificationView {
    private var phone = ""
    private var countdown: Disposable? = null
    override fun smsSendVerifyCodeResult() {
        doNext()
    }

    override fun verifyCodeResult() {
        startActivity(Intent(this@PhoneVerificationActivity, EditSecurityCodeActivity::class.java))
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
                .activityComponent(activityComponent)
                .build().inject(this)
        mPresenter.mView = this
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_verification)
        // The caller must supply a "phone" extra; it is read once here and reused by both buttons.
        phone = intent.getStringExtra("phone")
        click()
    }
    @SuppressLint("CheckResult")
    private fun click() {
        // throttleFirst keeps the first tap and drops any others within 2 seconds, so a double tap
        // does not send duplicate requests.
        RxView.clicks(tvNext).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            val et_code = findViewById<ClearEditText>(R.id.et_code)
            mPresenter.verifyCode(phone, et_code.text.toString())
        }
        RxView.clicks(tvGetCode).throttleFirst(2, TimeUnit.SECONDS).subscribe { mPresenter.smsSendVerifyCode(typeValue = phone) }
    }
    private fun doNext() {
        // Emits 0 through 60, one value per second, starting at once, so the label counts down
        // from 60 to 0; for example, tick 15 shows 45. The stream completes after the 61st value,
        // about 60 seconds later.
        countdown = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext{
                    tvGetCode.text = "重新获取(" + (60 - it) + ")"
                    // The button stays disabled for the whole countdown; only doOnComplete makes
                    // it clickable again.
                    tvGetCode.isClickable = false
                    tvGetCode.setBackgroundColor(ContextCompat.getColor(this, R.color.color_e0e0e0))
                    tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.text_10))
                }
                .doOnComplete {
                    tvGetCode.isClickable = true
                    tvGetCode.background = resources.getDrawable(R.drawable.shape_get_sms_code)
                    tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.read))
                    tvGetCode.text = "重新获取验证码"
                }.subscribe()
    }

    override fun onDestroy() {
        countdown?.dispose()
        super.onDestroy()
    }

}
