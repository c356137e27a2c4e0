/*
 * Submits an edited address (UserAddressModelQueryDto) to UserCenterApi.userAddressEdit. The
 * Int-typed response goes unchanged to EditAddressView.userAddressEditResult. The subscription is
 * bound to mView's lifecycle, and nothing is delivered if the view is gone.
 */
package com.quavivel.usercenter.ui.datum.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.datum.data.UserAddressModelQueryDto
import com.quavivel.usercenter.ui.datum.view.EditAddressView
import javax.inject.Inject

class EditAddressPresenter @Inject constructor() : BasePresenter<EditAddressView>() {

    fun userAddressEdit(body: UserAddressModelQueryDto) {
        BaseClient.getApi(UserCenterApi::class.java)
            .userAddressEdit(body)
            .execute(object : BaseObserver<BaseResponse<Int>>(mView) {
                override fun onNext(t: BaseResponse<Int>) {
                    mView?.userAddressEditResult(t)
                }
            }, mView?.viewLifecycle)
    }
}
