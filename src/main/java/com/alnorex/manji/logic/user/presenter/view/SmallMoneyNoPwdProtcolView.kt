/*
 * Declares one callback that delivers the small-money no-password protocol model, which may be
 * null.
 */
package com.alnorex.manji.logic.user.presenter.view

import com.alnorex.manji.entity.pay.SmallMoneyNoPwdProtocolModel
import com.kotlin.base.presenter.view.BaseView

interface SmallMoneyNoPwdProtcolView : BaseView {
    fun onSmallMoneyNoPwdProtocolResult(data: SmallMoneyNoPwdProtocolModel?)
}
