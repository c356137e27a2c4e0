/*
 * Fetches the card codes and passwords for an order and binds cards to the current user, either
 * one card or a batch, all through GiftCardApi. Each call succeeds only on code 1 and then passes
 * just t.data to SeeCardPasswordView. Any other code toasts the server's desc. Results come back
 * asynchronously, and the ?. calls drop them if the view is gone.
 */
package com.alnorex.manji.logic.giftcard.presenter

import com.alnorex.manji.api.activities.giftcard.GiftCardApi
import com.alnorex.manji.entity.activities.giftcard.BindUserCardBatch
import com.alnorex.manji.entity.activities.giftcard.UserCardPasswordListBean
import com.alnorex.manji.logic.giftcard.presenter.view.SeeCardPasswordView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.ToastUtil
import javax.inject.Inject

class SeeCardPasswordPresenter @Inject constructor() : BasePresenter<SeeCardPasswordView>() {

    /**
     * Neither orderNo nor payWord is checked locally. A rejection comes back as a non-1 code,
     * which ends as a toast with no view callback.
     */
    fun getUserCardPasswordList(orderNo: String, payWord: String) {
        BaseClient.getApi(GiftCardApi::class.java)
            .getUserCardPasswordList(orderNo, payWord)
            .execute(object : BaseObserver<BaseResponse<List<UserCardPasswordListBean>>>(mView) {
                override fun onNext(t: BaseResponse<List<UserCardPasswordListBean>>) {
                    if (t.code == 1) {
                        mView?.cardPsdResult(t.data)
                    } else {
                        ToastUtil.toast(t.desc)
                    }

                }
            }, mView?.viewLifecycle)
    }
    /**
     * Binds one card by its code and password. On code 1 the view receives the Boolean in t.data
     * and decides what it means.
     */
    fun bindUserCard(cardCode: String, cardPassword: String){
        BaseClient.getApi(GiftCardApi::class.java)
            .bindUserCard(cardCode, cardPassword)
            .execute(object : BaseObserver<BaseResponse<Boolean>>(mView) {
                override fun onNext(t: BaseResponse<Boolean>) {
                    if (t.code == 1) {
                        mView?.bindUserCardResult(t.data)
                    } else {
                        ToastUtil.toast(t.desc)
                    }
                }
            }, mView?.viewLifecycle)
    }
    /**
     * 绑定所有未绑电子卡
     */
    fun bindUserCardBatch(body:BindUserCardBatch){
        // Follows the same code-1 rule as bindUserCard; which cards are bound is decided by body
        // and the server, not here.
        BaseClient.getApi(GiftCardApi::class.java)
            .bindUserCardBatch(body)
            .execute(object : BaseObserver<BaseResponse<Boolean>>(mView) {
                override fun onNext(t: BaseResponse<Boolean>) {
                    if (t.code == 1) {
                        // Only the Boolean reaches the view, not the code or desc, so any message
                        // about a partial bind has to come from elsewhere.
                        mView?.bindUserCardBatchResult(t.data)
                    } else {
                        ToastUtil.toast(t.desc)
                    }
                }
            }, mView?.viewLifecycle)
    }
}
