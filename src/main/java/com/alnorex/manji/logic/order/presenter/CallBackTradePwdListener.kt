/*
 * Takes the trade password entered in the presenter's pay keyboard popup, RSA-encrypts it with
 * RSAUtils and a fixed public key, and sends it to UserApi.verifyPayPwd. When verification returns
 * code 1, it routes to the order logistics screen for presenter.orderNo and passes a newly
 * encrypted copy of the password. The popup is dismissed and cleared as soon as the request is
 * started, without waiting for the result. forgetPassword does only that cleanup.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.api.customer.user.UserApi
import com.alnorex.manji.entity.customer.user.VerifyPayPwdReq
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.router.RouteGiftCardUtils
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.RSAUtils
import com.quavivel.usercenter.widget.PayKeyboard.TradePwdPopUtils

class CallBackTradePwdListener(private val presenter: BaseOrderPresenter<*>): TradePwdPopUtils.CallBackTradePwd {
    override fun callBaceTradePwd(pwd: String) {

        //校验交易密码

        val observable = BaseClient.getApi(UserApi::class.java).verifyPayPwd(
            VerifyPayPwdReq(
                payPassword = RSAUtils.encryptDataByPublicKey(
                    pwd.toByteArray(),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB"
                )
            )
        )

        observable.execute(
            object : BaseObserver<BaseResponse<*>>(presenter.mView) {
                override fun onNext(respData: BaseResponse<*>) {
                    // Any code other than 1 leaves the user with no navigation and no message from
                    // this observer.
                    if (respData.code == 1) {
                        //查看物流
                        RouteGiftCardUtils.orderLogisticsActivity(
                            presenter.orderNo,
                            RSAUtils.encryptDataByPublicKey(
                                pwd.toByteArray(),
                                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB"
                            )
                        )?.navigation()
                    }
                }
            }, presenter.mView?.viewLifecycle
        )
        // This runs right after execute starts the request, so the popup is gone before the
        // verification result arrives.
        presenter.payPop.dismissPopWindow()
        presenter.payPop.removeAll()
    }

    override fun forgetPassword() {
        presenter.payPop.dismissPopWindow()
        presenter.payPop.removeAll()
    }
}
