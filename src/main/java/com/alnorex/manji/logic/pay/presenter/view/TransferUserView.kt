/*
 * Callbacks for a user transfer screen that receive nullable transfer init data and nullable
 * transaction rule data.
 */
package com.alnorex.manji.logic.pay.presenter.view

import com.alnorex.manji.entity.pay.TransferRule
import com.kotlin.base.data.protocol.response.cashier.userTransfer.TransfeInitResponse
import com.kotlin.base.presenter.view.BaseView

interface TransferUserView : BaseView {
    fun onGetTransfeInitByPcResult(data: TransfeInitResponse?)
    fun onGetTransactionRuleResult(data: TransferRule?)
}
