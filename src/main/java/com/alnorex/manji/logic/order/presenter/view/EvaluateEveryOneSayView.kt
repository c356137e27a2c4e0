/*
 * Receives a response wrapping a possibly null list of shared comment entries; it extends
 * IBaseView, not BaseView.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.bases.IBaseView
import com.alnorex.manji.entity.comments.EverySayData
import com.kotlin.base.data.protocol.BaseResponse

interface EvaluateEveryOneSayView  : IBaseView {

    fun getResult(mjResult: BaseResponse<List<EverySayData>?>)

}
