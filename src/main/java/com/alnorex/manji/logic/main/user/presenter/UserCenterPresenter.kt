/*
 * Fetches the user-center layout and data through the repository and hands each response,
 * unchanged, to the attached view. Every request goes through execute and is tied to the view's
 * lifecycle. Each observer passes false as its second argument. Only onNext is overridden, so
 * errors take BaseObserver's default handling.
 */
package com.alnorex.manji.logic.main.user.presenter

import com.alnorex.manji.logic.main.user.data.entity.UserCenterData
import com.alnorex.manji.logic.main.user.data.entity.UserCenterLayout
import com.alnorex.manji.logic.main.user.data.repository.UserCenterRepository
import com.alnorex.manji.logic.main.user.presenter.view.UserCenterView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

class UserCenterPresenter @Inject constructor() : BasePresenter<UserCenterView>() {

    @Inject
    lateinit var repository: UserCenterRepository

    fun userCenterLayout(appType: String) {
        execute(repository.getUserCenterLayout(appType), object : BaseObserver<BaseResponse<UserCenterLayout>>(mView, false) {
            override fun onNext(t: BaseResponse<UserCenterLayout>) {
                // When mView is null the response is dropped without any further handling.
                mView?.userCenterLayoutResult(t)
            }
        }, mView?.viewLifecycle)
    }

    fun userCenterData() {
        execute(repository.getUserCenterData(), object : BaseObserver<BaseResponse<UserCenterData>>(mView, false) {
            override fun onNext(t: BaseResponse<UserCenterData>) {
                mView?.userCenterDataResult(t)
            }
        }, mView?.viewLifecycle)
    }
}
