/*
 * Fetches transfer data for sending money to a friend: the transaction rule and the PC transfer
 * init info, each forwarded to a TransferUserView callback.
 */
package com.alnorex.manji.logic.pay.presenter

import com.alnorex.manji.api.cashier.userTransfer.UserTransferApi
import com.alnorex.manji.api.pay.TransferApi
import com.alnorex.manji.entity.pay.TransferRule
import com.alnorex.manji.logic.pay.presenter.view.TransferUserView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.cashier.userTransfer.TransfeInitResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

/**
 * 类说明:转账给好友时
 */
class TransferUserPresenter @Inject constructor() : BasePresenter<TransferUserView>() {


    fun getTransactionRule() {
        // Unlike the other presenters here, execute gets only the request and observer, with no
        // view lifecycle argument; the same holds in getTransfeInitByPc.
        execute(BaseClient.getApi(TransferApi::class.java).getTransactionRule(),
                object : BaseObserver<BaseResponse<TransferRule>>(mView) {
                    override fun onNext(model: BaseResponse<TransferRule>) {
                        // model.data goes to the view as is, without a null check.
                        mView?.onGetTransactionRuleResult(model.data)
                    }
                })
    }

    fun getTransfeInitByPc() {
        execute(BaseClient.getApi(UserTransferApi::class.java).getTransfeInitByPc(),
                object : BaseObserver<BaseResponse<TransfeInitResponse>>(mView) {
                    override fun onNext(t: BaseResponse<TransfeInitResponse>) {
                        // The init response data is forwarded unchanged to
                        // onGetTransfeInitByPcResult.
                        mView?.onGetTransfeInitByPcResult(t.data)
                    }
                })
    }
}
