/*
 * Presenter for the flash-sale reminder screen: it loads a page of sale sessions and lets the user
 * set or cancel a reminder for one product in a session. Each method calls the injected repository
 * and runs the request through execute with the view's lifecycle. On success it hands the response
 * to the matching view callback, and nothing is kept between calls.
 */
package com.alnorex.manji.logic.product.presenter

import com.alnorex.manji.entity.product.FlashPurchaseRemindResponse
import com.alnorex.manji.logic.product.empty.FlashPurchaseRepository
import com.alnorex.manji.logic.product.presenter.view.FlashPurchaseRemindView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

class FlashPurchaseRemindPresenter @Inject constructor(): BasePresenter<FlashPurchaseRemindView>(){

    /**
     * Set by Dagger after construction; calling any method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: FlashPurchaseRepository

    /**
     * 秒杀 - 开场通知
     *
     * @param pageIndex 页码
     * @param pageSize 条数
     */
    fun flashPurchaseRemind(pageIndex:Int,pageSize:Int){
        repository.getFlashPurchaseRemind(pageIndex,pageSize).execute(object : BaseObserver<BaseResponse<List<FlashPurchaseRemindResponse>>>(mView) {
            override fun onNext(t: BaseResponse<List<FlashPurchaseRemindResponse>>) {
                // data is forwarded as is, so the view must cope with a null list.
                mView?.flashPurchaseRemindResult(t.data)
            }
        },lifecycleProvider = mView?.viewLifecycle)
    }

    /**
     * 秒杀开场 - 提醒
     *
     * @param activityCode 活动code
     * @param articleId 活动商品Id
     *
     */
    fun remind(activityCode:String,articleId:Long){
        repository.flashPurchaseRemind(activityCode,articleId).execute(object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                mView?.remind(t)
            }
        },lifecycleProvider = mView?.viewLifecycle)
    }

    /**
     * 秒杀开场 - 取消提醒
     *
     * @param activityCode 活动code
     * @param articleId 活动商品Id
     */
    fun cancelRemind(activityCode:String,articleId:Long){
        repository.cancelRemind(activityCode,articleId).execute(object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                mView?.cancelRemind(t)
            }
        },lifecycleProvider = mView?.viewLifecycle)
    }
}
