/*
 * Callback contract through which a presenter hands a screen the flash-purchase reminder list
 * (possibly null) and the outcomes of setting and cancelling a reminder.
 */
package com.alnorex.manji.logic.product.presenter.view

import com.alnorex.manji.entity.product.FlashPurchaseRemindResponse
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

interface FlashPurchaseRemindView : BaseView {

    /**
     * 全球购 - 首页限时购提醒列表
     */
    fun flashPurchaseRemindResult(result: List<FlashPurchaseRemindResponse>?)

    /**
     * 提醒秒杀
     */
    fun remind(result: BaseResponse<Any>?)

    /**
     * 取消提醒秒杀
     */
    fun cancelRemind(result: BaseResponse<Any>?)
}
