/*
 * Backs the receiving-address screen with three UserCenterApi calls: paged listing, deletion and
 * choosing a default. Each call subscribes via execute with the view's lifecycle and forwards its
 * outcome to a matching ReceivingAddressVIew callback. Only the listing filters its result; the
 * other two pass the whole response through.
 */
package com.quavivel.usercenter.ui.datum.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.datum.data.AddressListData
import com.quavivel.usercenter.ui.datum.view.ReceivingAddressVIew
import javax.inject.Inject

class ReceivingAddressPresenter @Inject constructor() : BasePresenter<ReceivingAddressVIew>() {

    /**
     * isShowLoad is passed as BaseObserver's second argument and defaults to true; the other two
     * calls here use BaseObserver's default.
     */
    fun userAddress(pageIndex: Int, pageSize: Int,isShowLoad:Boolean = true) {
        BaseClient.getApi(UserCenterApi::class.java)
            .userAddress(pageIndex = pageIndex,pageSize = pageSize)
            .execute(object : BaseObserver<BaseResponse<List<AddressListData>>>(mView,isShowLoad) {
                override fun onNext(t: BaseResponse<List<AddressListData>>) {
                    // A response with null data produces no callback, so the view keeps whatever
                    // list it already shows.
                    t.data?.let {
                        mView?.userAddressResult(it)
                    }
                }
            }, mView?.viewLifecycle)
    }


    /**
     * position is not sent to the server; it is echoed back in the callback so the view knows
     * which row the deletion refers to.
     */
    fun userAddressDelete(ids: String, position: Int) {
        BaseClient.getApi(UserCenterApi::class.java)
            .userAddressDelete(ids = ids)
            .execute(object : BaseObserver<BaseResponse<*>>(mView) {
                override fun onNext(t: BaseResponse<*>) {
                    mView?.userAddressDeleteResult(t, position)
                }
            }, mView?.viewLifecycle)
    }

    fun setDefaultUserAddress(addressId: String) {
        BaseClient.getApi(UserCenterApi::class.java)
            .setDefaultUserAddress(addressId = addressId)
            .execute(object : BaseObserver<BaseResponse<*>>(mView) {
                override fun onNext(t: BaseResponse<*>) {
                    mView?.setDefaultUserAddressResult(t)
                }
            }, mView?.viewLifecycle)
    }
}
