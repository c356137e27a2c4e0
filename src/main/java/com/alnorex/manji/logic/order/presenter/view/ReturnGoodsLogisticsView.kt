/*
 * Adds the express company list and the return shipment submission result to the file upload
 * callbacks.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.entity.ExpressBaseInfo
import com.alnorex.manji.logic.common.presenter.view.UpLoadFilesView

interface ReturnGoodsLogisticsView : UpLoadFilesView{
    fun expressCompanyResult(result: List<ExpressBaseInfo.DatasBean>)

    fun refundExpressSendResult(result: Any)
}
