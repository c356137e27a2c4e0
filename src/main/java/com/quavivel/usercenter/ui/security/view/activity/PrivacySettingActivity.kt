/*
 * Shows two privacy switches, one for anonymous buying and one for anonymous chat, and keeps them
 * in step with the server through the presenter. onCreate asks the presenter for the current
 * settings, and getPrivacySettingsResult sets each icon, its on/off flag and the value to send on
 * the next tap. A tap sends that value, and the switch flips only when setPrivacySettingsResult
 * reports success, so the screen never runs ahead of the server.
 */
package com.quavivel.usercenter.ui.security.view.activity

import android.annotation.SuppressLint
import android.os.Bundle

import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.security.data.PrivacySetting
import com.quavivel.usercenter.ui.security.view.PrivacySettingView
import com.quavivel.usercenter.ui.security.view.presenter.PrivacySettingPresenter

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_privacy_setting.*

import unnamed.DaggerUserCenterComponent

class PrivacySettingActivity : BaseMvpActivity<PrivacySettingPresenter>(), PrivacySettingView {


    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent)
                .build().inject(this)
        // The presenter calls back through mView, so it must be set before onCreate asks for the
        // settings.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_setting)
        mPresenter.getPrivacySettings()

        click()
    }

    /**
     * The IsAnonymous value the next ivBuy tap will send, always the opposite of the current
     * state: 1 while off and 0 while on.
     */
    var value = 0

    override fun getPrivacySettingsResult(result: PrivacySetting?) {
        val isAnonymousChat = result?.isAnonymousChat
        val isAnonymous = result?.isAnonymous
        // Only 0 and 1 are handled; a null result or any other number leaves the icon, flag and
        // value as they were, so with the defaults a tap sends 0.
        if (isAnonymous == 0){
            ivBuy.setImageResource(R.drawable.icon_close)
            isBuySwitch = false
            value = 1
        }else if (isAnonymous == 1){
            ivBuy.setImageResource(R.drawable.icon_open)
            isBuySwitch = true
            value = 0
        }

        if (isAnonymousChat == 0){
            ivChat.setImageResource(R.drawable.icon_close)
            isChatSwitch = false
            chatValue = 1
        }else if (isAnonymousChat == 1){
            ivChat.setImageResource(R.drawable.icon_open)
            isChatSwitch = true
            chatValue = 0
        }
    }

    private var isBuySwitch = false
    private var isChatSwitch = false

    /**
     * Same rule as value, for IsAnonymousChat: 1 while chat is off, 0 while on.
     */
    private var chatValue = 0
    /**
     * 点击 事件
     */
    @SuppressLint("CheckResult")
    private fun click() {

        // throttleFirst lets the first tap through and drops further taps for 2 seconds; state
        // changes only when the reply arrives, so a later tap before that sends the same value
        // again.
        RxView.clicks(ivBuy).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            mPresenter.setPrivacySettings("IsAnonymous", value)
        }

        RxView.clicks(ivChat).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            mPresenter.setPrivacySettings("IsAnonymousChat", chatValue)
        }
    }

    override fun setPrivacySettingsResult(settingType: String, result: Boolean?) {
        // A false or null result leaves everything unchanged, so the next tap retries the same
        // value.
        if (result == true) {
            when (settingType) {
                "IsAnonymous" -> {
                    // Example: the switch is on (isBuySwitch true, 0 was sent), so the icon turns
                    // to closed, the next value becomes 1 and the flag becomes false.
                    if (isBuySwitch) {
                        ivBuy.setImageResource(R.drawable.icon_close)
                        value = 1
                    } else {
                        ivBuy.setImageResource(R.drawable.icon_open)
                        value = 0
                    }
                    isBuySwitch = !isBuySwitch
                }

                "IsAnonymousChat" -> {
                    if (isChatSwitch) {
                        ivChat.setImageResource(R.drawable.icon_close)
                        chatValue = 1
                    } else {
                        ivChat.setImageResource(R.drawable.icon_open)
                        chatValue = 0
                    }
                    isChatSwitch = !isChatSwitch
                }
            }
        }
    }
}
