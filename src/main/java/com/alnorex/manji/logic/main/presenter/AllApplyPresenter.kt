/*
 * Sends four requests through HomeAllApplyApi and hands each response's data to the matching
 * AllApplyView callback. Every method follows the same path: get the API from BaseClient, build an
 * observable, and wrap it in an observer whose onNext forwards t.data. Both are then run through
 * execute with the view's lifecycle. The view is always reached through safe calls, so when no
 * view is attached no callback is made.
 */
package com.alnorex.manji.logic.main.presenter

import com.alnorex.manji.api.home.HomeAllApplyApi
import com.alnorex.manji.logic.main.data.entity.AllApplyColumnData
import com.alnorex.manji.logic.main.data.entity.LookMyApplyData
import com.alnorex.manji.logic.main.presenter.view.AllApplyView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import io.reactivex.Observable

import javax.inject.Inject

class AllApplyPresenter @Inject constructor() : BasePresenter<AllApplyView>() {

    /**
     * Sends the given id as applyNameId; the response data, possibly null, goes to saveResult.
     */
    fun save(applyNameId: String) {
        val observable: Observable<BaseResponse<Any>> =
            BaseClient.getApi(HomeAllApplyApi::class.java).save(applyNameId = applyNameId)
        val observer = object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                mView?.saveResult(t.data)
            }
        }
        // mView?.viewLifecycle is null when no view is attached; each of the four methods ends
        // with this same call.
        execute(observable, observer, mView?.viewLifecycle)
    }

    fun queryApplyColumn() {
        val observable: Observable<BaseResponse<AllApplyColumnData>> =
            BaseClient.getApi(HomeAllApplyApi::class.java).queryApplyColumn()
        val observer = object : BaseObserver<BaseResponse<AllApplyColumnData>>(mView) {
            override fun onNext(t: BaseResponse<AllApplyColumnData>) {
                mView?.queryApplyColumnResult(t.data)
            }
        }
        execute(observable, observer, mView?.viewLifecycle)
    }

    fun lookMyApply() {
        val observable: Observable<BaseResponse<LookMyApplyData>> =
            BaseClient.getApi(HomeAllApplyApi::class.java).lookMyApply()
        val observer = object : BaseObserver<BaseResponse<LookMyApplyData>>(mView) {
            override fun onNext(t: BaseResponse<LookMyApplyData>) {
                mView?.lookMyApplyResult(t.data)
            }
        }
        execute(observable, observer, mView?.viewLifecycle)
    }

    /**
     * customState defaults to 1 when omitted and is passed to the API unchanged.
     */
    fun recoveryDefaultApply(customState: Int = 1) {
        val observable: Observable<BaseResponse<Any>> =
            BaseClient.getApi(HomeAllApplyApi::class.java).recoveryDefaultApply(customState = customState)
        val observer = object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                mView?.recoveryDefaultApplyResult(t.data)
            }
        }
        execute(observable, observer, mView?.viewLifecycle)
    }
}
