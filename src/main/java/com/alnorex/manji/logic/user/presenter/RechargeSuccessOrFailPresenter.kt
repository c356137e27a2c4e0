/*
 * Polls the server to learn whether the recharge named by rechangeNo has succeeded. Each query
 * increments mCurrentCount. A response whose data has a status other than 1 starts another query
 * 200 ms later, until ten queries have been made, and then the view gets onRechargePayFailed.
 * Status 1 ends the loop with onRechargePaySuccessed. mCurrentCount is shared across calls and
 * only ever grows in this class.
 */
package com.alnorex.manji.logic.user.presenter

import com.alnorex.manji.api.customer.userAccount.UserAccountApi
import com.alnorex.manji.logic.user.presenter.view.IRechargeSuccessOrFailView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.customerService.PaySuccessDto
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RechargeSuccessOrFailPresenter @Inject constructor() : BasePresenter<IRechargeSuccessOrFailView>() {
    /**
     * 当前的执行次数
     */
    private var mCurrentCount: Int = 0

    /**
     *  循环次数
     */
    private val COUNT_INTERVAL = 10

    /**
     * 充值是否成功
     */
    fun rechangePaySuccess(rechangeNo: String) {
        // Starts polling with no delay on the first query.
        rechangePaySuccess(rechangeNo, 0);
    }

    /**
     * 充值是否成功
     * @param rechangeNo
     * @param delay
     */
    fun rechangePaySuccess(rechangeNo: String, delay: Long) {
        // The count rises before the request, so at count 10 a status other than 1 fails instead
        // of retrying, which gives ten requests in all.
        mCurrentCount++
        mView?.showLoading()
        // Rx delay shifts the emission, so a retry's request goes out at once and its result is
        // held back by delay ms.
        var observable = BaseClient.getApi(UserAccountApi::class.java).rechangePaySuccess(rechangeNo).delay(delay, TimeUnit.MILLISECONDS);
        // false goes to BaseObserver as its second argument, and loading is shown and hidden
        // explicitly in this method.
        var observer = object : BaseObserver<BaseResponse<PaySuccessDto>>(mView, false) {
            lateinit var disposable: Disposable;
            override fun onSubscribe(d: Disposable) {
                disposable = d
                super.onSubscribe(d)
            }

            override fun onNext(t: BaseResponse<PaySuccessDto>) {
                // When data is null, nothing follows: there is no retry and no hideLoading call.
                t.data?.let {
                    // A null status counts as not yet successful and takes the retry-or-fail path.
                    if (it?.status == null||it?.status!=1) {

                        if (mCurrentCount>=COUNT_INTERVAL){//次数用完
                            mView?.onRechargePayFailed(it)
                            mView?.hideLoading()
                        }else{
                            rechangePaySuccess(rechangeNo, 200)
                        }

                    } else {
                        mView?.onRechargePaySuccessed(it)
                        mView?.hideLoading()
                    }
                }
            }
        }
        execute(observable, observer, mView?.viewLifecycle)
    }
}
