/*
 * Sends the account message screen's category requests: one fetches a page of a category's
 * messages, one deletes messages by id and one deletes a whole category. Each method gets a
 * UserCenterApi client from BaseClient and runs the call through execute. The call uses a
 * BaseObserver built on the attached view and is bound to that view's lifecycle. On success it
 * reports through the matching AccountMessageView callback. Every callback goes through mView?, so
 * a result that arrives with no view attached is dropped.
 */
package com.quavivel.usercenter.ui.message.view.presenter

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.ui.message.data.CategoryMessageData
import com.quavivel.usercenter.ui.message.view.AccountMessageView
import javax.inject.Inject

class AccountMessagePresenter @Inject constructor() : BasePresenter<AccountMessageView>() {

    /**
     * The presenter never reads load; it passes it unchanged to messageCategoryResult with the
     * data. isShowDialog goes to the BaseObserver constructor.
     */
    fun usersMessageCategory(category: Int, pageSize: Int, pageIndex: Int, load: Boolean = false, isShowDialog: Boolean = false) {
        BaseClient.getApi(UserCenterApi::class.java)
            .usersMessageCategoryListGet(category, pageSize, pageIndex)
            .execute(object : BaseObserver<BaseResponse<CategoryMessageData>>(mView, isShowDialog) {
                override fun onNext(t: BaseResponse<CategoryMessageData>) {
                    // A response whose data is null triggers no view callback at all.
                    t.data?.let {
                        mView?.messageCategoryResult(it, load)
                    }
                }
            }, mView?.viewLifecycle)
    }

    fun usersMessageDelete(messageIds: String) {
        BaseClient.getApi(UserCenterApi::class.java)
            .usersMessageDelete(messageIds)
            .execute(object : BaseObserver<BaseResponse<*>>(mView){
                override fun onNext(t: BaseResponse<*>) {
                    mView?.usersMessageDelete()
                }
            },mView?.viewLifecycle)
    }

    fun usersMessageCategoryDelete(categoryId : Int) {
        BaseClient.getApi(UserCenterApi::class.java)
            .usersMessageCategoryDelete(categoryId)
            .execute(object : BaseObserver<BaseResponse<*>>(mView){
                override fun onNext(t: BaseResponse<*>) {
                    mView?.usersMessageCategoryDelete()
                }
            },mView?.viewLifecycle)
    }

}
