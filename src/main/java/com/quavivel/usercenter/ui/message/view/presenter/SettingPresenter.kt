/*
 * Handles the settings screen's logout and update check against UserCenterApi, and binds each call
 * to the view's lifecycle. logOut passes the full response to logOutResult. checkUpdate compares
 * the server's version code with the installed one and either reports the update to the view or
 * shows a toast.
 */
package com.quavivel.usercenter.ui.message.view.presenter

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.message.data.Version
import com.quavivel.usercenter.ui.message.view.SettingView
import javax.inject.Inject

class SettingPresenter @Inject constructor() : BasePresenter<SettingView>() {
    fun logOut() {
        BaseClient.getApi(UserCenterApi::class.java)
            .userExitLogin()
            .execute(object : BaseObserver<BaseResponse<*>>(mView) {
                override fun onNext(t: BaseResponse<*>) {
                    t.data
                    mView?.logOutResult(t)
                }
            }, mView?.viewLifecycle)
    }

    fun checkUpdate() {
        BaseClient.getApi(UserCenterApi::class.java)
                .version()
                .execute(object : BaseObserver<BaseResponse<Version>>(mView, false) {
                    override fun onNext(t: BaseResponse<Version>) {
                        // If the response has no data, neither branch runs: there is no toast and
                        // no view callback.
                        t.data?.let { version ->
                            if (version.version_code?.toInt() ?: 0 > AppUtils.getAppVersionCode()) {
                                mView?.checkUpdateResult(t)
                            } else {
                                // The toast tells the user the installed app is already the latest
                                // version.
                                ToastUtils.showShort("已经是最新版本")
                            }
                        }
                    }
                }, mView?.viewLifecycle)
    }

}
