/*
 * Receives the consultation history entries the presenter loads for a return request.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.logic.order.entity.orderback.ConsultHistoryData
import com.kotlin.base.presenter.view.BaseView

interface ConsultHistoryView : BaseView{
    fun consultHistoryResult(result:List<ConsultHistoryData>)
}
