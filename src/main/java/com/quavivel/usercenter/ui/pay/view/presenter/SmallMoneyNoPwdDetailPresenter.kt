/*
 * Sends the small password-free payment setting, an on/off status plus an amount limit, to the
 * user-center API and notifies SmallMoneyNoPwdDetailView once the server confirms it.
 */
package com.quavivel.usercenter.ui.pay.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.pay.data.SetSmallfreepaymentQueryDto
import com.quavivel.usercenter.ui.pay.view.SmallMoneyNoPwdDetailView
import javax.inject.Inject

class SmallMoneyNoPwdDetailPresenter @Inject constructor() : BasePresenter<SmallMoneyNoPwdDetailView>() {
    fun setSmallfreepayment(status:Int, freepayamount:Double){
        // The dto is built positionally with the amount first and the status second, the reverse
        // of this method's parameters, and with no password, unlike
        // SmallMoneyNoPwdSelectMoneyPresenter, which passes an encrypted one as a third argument.
        execute(BaseClient.getApi(UserCenterApi::class.java).setSmallfreepayment(SetSmallfreepaymentQueryDto(freepayamount,status)), object : BaseObserver<BaseResponse<Boolean>>(mView) {
            override fun onNext(t: BaseResponse<Boolean>) {
                // The view is notified only when data is true, so a server refusal is not reported
                // as success.
                if (t.data == true) mView?.onSmallMoneyNoPwdSetResult()
            }
        }, mView?.viewLifecycle)
    }
}
