/*
 * Reads and updates the user's notification settings. getUserNotify fetches the stored
 * UserMsgSetting, setUserNotify sends a status for one notification type, and setBalanceMsgLimit
 * sends the single and total balance alert settings. Each call is independent of the others,
 * executes against UserCenterApi bound to the view's lifecycle, and hands the whole BaseResponse
 * to the view without unwrapping data.
 */
package com.quavivel.usercenter.ui.message.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.message.data.UserMsgSetting
import com.quavivel.usercenter.ui.message.view.MessageRemindSetView
import javax.inject.Inject

class MessageRemindSetPresenter @Inject constructor() : BasePresenter<MessageRemindSetView>() {

    fun getUserNotify() {
        BaseClient.getApi(UserCenterApi::class.java)
            .getUserNotify()
            .execute(object : BaseObserver<BaseResponse<UserMsgSetting>>(mView) {
                override fun onNext(t: BaseResponse<UserMsgSetting>) {
                    mView?.getUserNotifyResult(t)
                }
            }, mView?.viewLifecycle)
    }

    fun setUserNotify(notifyType: Int, status: Int) {
        BaseClient.getApi(UserCenterApi::class.java)
            .setUserNotify(notifyType = notifyType, status = status)
            .execute(object : BaseObserver<BaseResponse<*>>(mView, false) {
                override fun onNext(t: BaseResponse<*>) {
                    mView?.userNotifyResult(t)
                }
            }, mView?.viewLifecycle)
    }


    /**
     * The arguments are renamed onto the API's names: the balanceSingle pair maps to singleStatus
     * and singleAmount, and the balanceSum pair maps to balanceStatus and balanceAmount.
     */
    fun setBalanceMsgLimit(balanceSingleStatus: Int, balanceSingleAmount: Int, balanceSumStatus: Int, balanceSumAmount: Int) {
        BaseClient.getApi(UserCenterApi::class.java)
            .setBalanceMsgLimit(singleStatus = balanceSingleStatus, singleAmount = balanceSingleAmount,
                balanceStatus = balanceSumStatus, balanceAmount = balanceSumAmount)
            .execute(object : BaseObserver<BaseResponse<*>>(mView, false) {
                override fun onNext(t: BaseResponse<*>) {
                    mView?.balanceMsgLimit(t)
                }
            }, mView?.viewLifecycle)
    }


}
