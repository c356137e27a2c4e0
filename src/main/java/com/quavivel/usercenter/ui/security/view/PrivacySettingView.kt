/*
 * Privacy view contract: set results carry the setting type plus a nullable Boolean, and get
 * results carry a nullable PrivacySetting.
 */
package com.quavivel.usercenter.ui.security.view

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.security.data.PrivacySetting

/**
 * description : 隐私设置请求结果
 */
interface PrivacySettingView: BaseView{
    fun setPrivacySettingsResult(settingType:String, result: Boolean?)
    fun getPrivacySettingsResult(result:PrivacySetting?)
}
