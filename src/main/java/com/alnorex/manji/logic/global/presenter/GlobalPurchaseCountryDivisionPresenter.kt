/*
 * Loads the global-purchase country breakdown from GlobalApi.queryBranchCountry and forwards the
 * parsed data to the attached view. The request is subscribed through execute together with the
 * view's lifecycle.
 */
package com.alnorex.manji.logic.global.presenter

import com.alnorex.manji.api.home.GlobalApi
import com.alnorex.manji.logic.global.empty.GlobalCountryDivisionData
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseCountryDivisionView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

class GlobalPurchaseCountryDivisionPresenter @Inject constructor() : BasePresenter<GlobalPurchaseCountryDivisionView>() {
    /** 全球购分产地 */
    fun querySpecialGoodsNavigation(){
        val observable = BaseClient.getApi(GlobalApi::class.java).queryBranchCountry()

        val observer = object : BaseObserver<BaseResponse<GlobalCountryDivisionData>>(mView) {
            override fun onNext(t: BaseResponse<GlobalCountryDivisionData>) {
                // A response whose data is null produces no view call, so the view receives
                // nothing to clear or show.
                t.data?.apply{
                    mView?.showBranchCountryResult(this)
                }
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

}
