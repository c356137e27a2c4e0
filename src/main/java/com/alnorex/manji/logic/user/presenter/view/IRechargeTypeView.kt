/*
 * Declares a recharge view that adds nothing to BaseCashierView's callbacks.
 */
package com.alnorex.manji.logic.user.presenter.view

import com.alnorex.manji.logic.pay.presenter.view.BaseCashierView

interface IRechargeTypeView : BaseCashierView {

}
