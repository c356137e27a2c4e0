/*
 * Loads one page of login history for LoginLogView. When a page arrives, its list goes to the view
 * along with the caller's isLoad flag, which defaults to false.
 */
package com.quavivel.usercenter.ui.login.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.login.data.LoginLogData
import com.quavivel.usercenter.ui.login.view.LoginLogView
import javax.inject.Inject

class LoginLogPresenter @Inject constructor() : BasePresenter<LoginLogView>() {

    fun userLoginLogList(pageIndex: Int, pageSize: Int, isLoad: Boolean = false) {
        execute(BaseClient.getApi(UserCenterApi::class.java)
                .userLoginLogList(pageSize = pageSize, pageIndex = pageIndex)
                , object : BaseObserver<BaseResponse<List<LoginLogData>>>(mView) {
            override fun onNext(t: BaseResponse<List<LoginLogData>>) {
                // A response whose data is null reaches no view callback, so the view gets nothing
                // for that page.
                t.data?.let { mView?.userLoginLogListResult(it, isLoad) }
            }
        }, mView?.viewLifecycle)
    }

}
