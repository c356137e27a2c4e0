/*
 * Fetches the user's message list each time it is called and passes the result, or the failure, to
 * MessageListView, bound to the view's lifecycle.
 */
package com.quavivel.usercenter.ui.message.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.message.data.UsersMessageListGetBean
import com.quavivel.usercenter.ui.message.view.MessageListView
import javax.inject.Inject

class MessageListPresenter @Inject constructor() : BasePresenter<MessageListView>() {

    fun messageList() {
        BaseClient.getApi(UserCenterApi::class.java)
            .usersMessageListGet()
            .execute(object : BaseObserver<BaseResponse<List<UsersMessageListGetBean.DataBean>>>(mView, false) {
                override fun onNext(t: BaseResponse<List<UsersMessageListGetBean.DataBean>>) {
                    // Unlike the category request, data is not null-checked here and reaches the
                    // view as it arrived.
                    mView?.messageListResult(t.data)
                }

                override fun onError(e: Throwable) {
                    // The base error handling runs first, and then the view is told through its
                    // own onError with an empty message.
                    super.onError(e)
                    mView?.onError("")
                }
            }, mView?.viewLifecycle)
    }
}
