/*
 * Reads and changes the user's privacy settings through UserCenterApi and reports the results to
 * PrivacySettingView. Each method builds a request and wraps it in a BaseObserver that forwards
 * data only when the response code is 1. Any other code just shows the server's desc as a toast.
 * The request is then started with execute, together with the view's lifecycle.
 */
package com.quavivel.usercenter.ui.security.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.security.data.PrivacySetting
import com.quavivel.usercenter.ui.security.view.PrivacySettingView

import javax.inject.Inject

class PrivacySettingPresenter @Inject constructor() : BasePresenter<PrivacySettingView>() {

    fun getPrivacySettings() {
        val observable = BaseClient.getApi(UserCenterApi::class.java).getPrivacySettings()
        val observer = object : BaseObserver<BaseResponse<PrivacySetting>>(mView) {
            override fun onNext(t: BaseResponse<PrivacySetting>) {
                // Only code 1 reaches the view, with t.data passed on unchanged; on any other code
                // the view gets no callback at all.
                when (t.code) {
                    1 -> mView?.getPrivacySettingsResult(t.data)
                    else -> ToastUtil.toast(t.desc)
                }
            }
        }
        execute(observable, observer, mView?.viewLifecycle)
    }

    fun setPrivacySettings(settingType: String, value: Int) {
        val observable = BaseClient.getApi(UserCenterApi::class.java).setPrivacySettings(settingType, value)
        val observer = object : BaseObserver<BaseResponse<Boolean>>(mView) {
            override fun onNext(t: BaseResponse<Boolean>) {
                when (t.code) {
                    // settingType is echoed back so the view can match this Boolean result to the
                    // setting it changed.
                    1 -> mView?.setPrivacySettingsResult(settingType,t.data)
                    else -> ToastUtil.toast(t.desc)
                }
            }
        }
        execute(observable, observer, mView?.viewLifecycle)
    }

}
