/*
 * Requests a page of account flow entries from the user center API and hands the resulting list to
 * the attached AccountFlowView. The call runs through the base execute extension with an observer
 * built on the view and the view's lifecycle, and the view is notified only when the response data
 * is non-null.
 */
package com.quavivel.usercenter.ui.wallet.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.wallet.data.AccountFlowBean
import com.quavivel.usercenter.ui.wallet.view.AccountFlowView
import javax.inject.Inject

class AccountFlowPresenter @Inject constructor() : BasePresenter<AccountFlowView>() {

    fun userAmountLogListGet(pageIndex: Int, pageSize: Int, type: Int, startTime: String, endTime: String, amountClass: Int) {
        //获取api
        BaseClient.getApi(UserCenterApi::class.java)
                .userAmountLogListGet(pageSize, pageIndex, type, startTime, endTime, amountClass)
                .execute(object : BaseObserver<BaseResponse<List<AccountFlowBean.DataBean>>>(mView) {
                    // An empty list still reaches the view. Only a null data field is dropped, and
                    // in that case the view gets no callback at all.
                    override fun onNext(t: BaseResponse<List<AccountFlowBean.DataBean>>) {
                        val data = t.data
                        if (data != null) {
                            mView?.userAmountLogList(data)
                        }
                    }
                }
                        , mView?.viewLifecycle)
    }
}
