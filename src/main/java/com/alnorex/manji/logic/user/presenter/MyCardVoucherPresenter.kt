/*
 * Loads the user's claimed card vouchers and the stored-value card offer notice, then hands each
 * raw BaseResponse to MyCardVoucherView. Both requests go through fetchData from the app's
 * BasePresenter, and results reach the view only while one is attached, since view is used with a
 * safe call.
 */
package com.alnorex.manji.logic.user.presenter

import com.alnorex.manji.api.customer.userAccount.UserAccountApi
import com.alnorex.manji.api.customer.userCard.UserCardApi
import com.alnorex.manji.bases.BasePresenter
import com.alnorex.manji.entity.customer.userCard.UserCardButtonListData
import com.alnorex.manji.logic.user.presenter.view.MyCardVoucherView
import com.alnorex.manji.utils.RxUtil
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse

/**
 * @desc 用户领取的卡券
 */
class MyCardVoucherPresenter : BasePresenter<MyCardVoucherView>() {

    /** 用户领取的卡券列表 **/
    fun userCardButtonList() {
        // The whole response, status included, goes to the view unchanged, and this presenter does
        // no filtering.
        fetchData(BaseClient.getApi(UserCardApi::class.java).userCardButtonList(),
                object : RxUtil.OnNextListener<BaseResponse<List<UserCardButtonListData>>> {
                    override fun onNext(model: BaseResponse<List<UserCardButtonListData>>) {
                        view?.userCardResult(model)
                    }
                }
        )
    }

    /** 储值卡优惠信息提示 **/
    fun voucherRemark() {
        // Passes false as the third argument of fetchData, unlike userCardButtonList, which keeps
        // the default.
        fetchData(BaseClient.getApi(UserAccountApi::class.java).voucherRemark(),
                object : RxUtil.OnNextListener<BaseResponse<Any>> {
                    override fun onNext(model: BaseResponse<Any>) {
                        view?.voucherRemarkResult(model)
                    }
                }, false
        )
    }
}
