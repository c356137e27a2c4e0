/*
 * Receives the return application detail; ModifyApplyView declares the same callback.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.logic.order.entity.orderback.ModifyApplyData
import com.kotlin.base.presenter.view.BaseView

interface ServerTypeView: BaseView{
    fun orderBackApplyDetailResult(result: ModifyApplyData)
}
