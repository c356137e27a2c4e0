/*
 * Declares one callback that hands the view fetched no-password payment data, which may be null.
 */
package com.alnorex.manji.logic.user.presenter.view

import com.alnorex.manji.bases.IBaseView
import com.alnorex.manji.entity.pay.SmallMoneyNoPwdGetModel

/**
 * 免密支付获得数据
 */
interface SmallMoneyNoPwdView : IBaseView {
    fun onSmallMoneyNoPwdGet(datas: SmallMoneyNoPwdGetModel?)
}
