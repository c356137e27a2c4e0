/*
 * Asks the user to verify their identity with an ID-card entry, then routes to the next step
 * according to the type and phone extras. init sets the title and description from type before the
 * listeners start. A throttled click stores the entry in Constant.ID_NUMBER and passes it to the
 * injected presenter. The presenter's verifyCardNumberResult callback then opens phone
 * verification or EditSecurityCodeActivity.
 */
package com.quavivel.usercenter.ui.security.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kotlin.base.common.Constant
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.EmptyUtils
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.security.view.VerifyIdCardView
import com.quavivel.usercenter.ui.security.view.presenter.VerifyIdCardPresenter
import kotlinx.android.synthetic.main.activity_id_card_verify.*

import java.util.concurrent.TimeUnit

import unnamed.DaggerUserCenterComponent

@Route(path = "/user_center/validate_card_activity")
class IdCardVerifyActivity : BaseMvpActivity<VerifyIdCardPresenter>(),
        VerifyIdCardView {

    /**
     * type comes from the launching intent. 0 is the default and sets a pay password, 1 changes the
     * description and changes the pay password, and 2 changes the title and description and enables
     * routing by phone.
     */
    private var type = 0
    private var phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_card_verify)

        init()
    }

    @SuppressLint("CheckResult")
    private fun init() {
        type = intent.getIntExtra("type", 0)
        phone = intent.getStringExtra("phone")
        mToolbarTitle.text = "支付密码"
        when (type) {
            2 -> {
                mTvTopDesc.text = "请认证您的身份"
                mToolbarTitle.text = "身份验证"
            }
            1 -> {
                mTvTopDesc.text = "修改支付密码需要身份验证"
            }
        }

        RxTextView.textChanges(mEtIdCard)
                .skip(1)
                .subscribe {
                    // The next button is enabled only when the entry is exactly six characters;
                    // five or seven leave it disabled.
                    mTvNext.isEnabled = it.toString().length == 6
                }

        RxView.clicks(mTvNext)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // The value is stored in the shared Constant before the request is made, so it
                    // is set whatever the verification result.
                    Constant.ID_NUMBER = mEtIdCard.text.toString()
                    mPresenter.verifyCardNumber(mEtIdCard.text.toString())
                }
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)

        mPresenter.mView = this
    }


    override fun verifyCardNumberResult() {
        // The "type" extra marks the flow of the new-password form: 1 sets, 2 changes (as after
        // PayPasswordActivity's check), 3 resets the pay password.
        when (type) {
            2 -> {
                // A non-empty phone sends the user to PhoneVerificationActivity with that number;
                // otherwise they go straight to EditSecurityCodeActivity with type 3.
                if (EmptyUtils.isNotEmpty(phone)) {
                    startActivity(
                        Intent(
                            this,
                            PhoneVerificationActivity::class.java
                        ).putExtra("phone", phone)
                    )
                } else {
                    startActivity(
                        Intent(
                            this,
                            EditSecurityCodeActivity::class.java
                        ).putExtra("type", 3)
                    )
                }
            }
            0 -> {
                startActivity(
                        Intent(
                                this,
                                EditSecurityCodeActivity::class.java
                        ).putExtra("type", 1)
                )
            }
            1 -> {
                startActivity(
                        Intent(
                                this,
                                EditSecurityCodeActivity::class.java
                        ).putExtra("type", 2)
                )
            }
        }
    }
}
