/*
 * Fetches the two indicator data sets for the global-purchase home page. showGlobalTopIndicator
 * queries the top indicator, and showGlobalHotSaleTopIndicator queries the branch name list as
 * GlobalHotSaleListIndicator. Each result goes to its own view method only when data is non-null.
 * The two requests share no state and may be issued in either order.
 */
package com.alnorex.manji.logic.global.presenter

import com.alnorex.manji.api.home.GlobalApi
import com.alnorex.manji.logic.global.empty.GlobalHotSaleListIndicator
import com.alnorex.manji.logic.global.empty.GlobalInTopIndicator
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseHomeView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

class GlobalPurchaseHomePresenter @Inject constructor() : BasePresenter<GlobalPurchaseHomeView>() {
    fun showGlobalTopIndicator(){
        val observable = BaseClient.getApi(GlobalApi::class.java).queryGlobalTopIndicator()

        val observer = object : BaseObserver<BaseResponse<GlobalInTopIndicator>>(mView) {
            override fun onNext(t: BaseResponse<GlobalInTopIndicator>) {
                t.data?.apply{
                    mView?.showGlobalTopIndicatorResult(this)
                }
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    fun showGlobalHotSaleTopIndicator(){
        // The branch name list endpoint supplies the data for the hot-sale indicator.
        val observable = BaseClient.getApi(GlobalApi::class.java).queryBranchNameList()

        val observer = object : BaseObserver<BaseResponse<GlobalHotSaleListIndicator>>(mView) {
            override fun onNext(t: BaseResponse<GlobalHotSaleListIndicator>) {
                t.data?.apply{
                    mView?.showGlobalHotSaleTopIndicatorResult(this)
                }
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

}
