/*
 * Presenter-to-screen contract for withdrawal records: it delivers each loaded entry list, plus a
 * bare signal after a cancel request.
 */
package com.quavivel.usercenter.ui.wallet.view

import com.kotlin.base.presenter.view.BaseView
import com.quavivel.usercenter.ui.wallet.data.WithdrawRecordBean

interface CashWithdrawRecordView : BaseView {

    /**
     * 用户提现记录
     */
    fun userWithdrawalsLog(result: List<WithdrawRecordBean.DataBean>)

    /**
     * 用户撤销提现记录
     */
    fun userWithdrawalsCancle()

}
