/*
 * Callback through which a presenter delivers the loaded account-flow entries to its screen.
 */
package com.quavivel.usercenter.ui.wallet.view

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.wallet.data.AccountFlowBean

interface AccountFlowView : BaseView {
    fun userAmountLogList(result: List<AccountFlowBean.DataBean>)
}
