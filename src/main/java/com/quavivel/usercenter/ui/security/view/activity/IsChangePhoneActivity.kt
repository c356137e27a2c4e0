/*
 * Shows the user's currently bound mobile number. A throttled tap on the confirm button opens
 * BoundPhoneActivity with isBoundPhone set to true.
 */
package com.quavivel.usercenter.ui.security.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html

import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.ui.activity.BaseActivity
import com.quavivel.usercenter.R
import kotlinx.android.synthetic.main.activity_is_change_phone.*

import java.util.concurrent.TimeUnit

class IsChangePhoneActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_is_change_phone)
        val Mobile = intent.getStringExtra("Mobile")
        // An 11-character number is masked: replaceRange swaps indices 3 to 6 for three asterisks,
        // so 12345678901 becomes 123***8901, shown in red through an HTML font tag. Numbers of
        // other lengths appear unmasked.
        if (Mobile.length == 11) {
            mTvTopDesc.text = Html.fromHtml(
                "当前绑定的手机号为<font color='#e60012'>${Mobile.replaceRange(
                    startIndex = 3,
                    endIndex = 7,
                    replacement = "***"
                )}</font>"
            )
        } else {
            mTvTopDesc.text = "当前绑定的手机号为$Mobile"
        }
        RxView.clicks(mTvSure)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                this@IsChangePhoneActivity.startActivity(
                    Intent(this@IsChangePhoneActivity, BoundPhoneActivity::class.java)
                        .putExtra("isBoundPhone", true)
                )
            }
    }
}
