/*
 * Injectable presenter for IRechargeTypeView that gets all its behaviour from
 * BaseCashierPresenter.
 */
package com.alnorex.manji.logic.user.presenter

import com.alnorex.manji.logic.pay.presenter.BaseCashierPresenter
import com.alnorex.manji.logic.user.presenter.view.IRechargeTypeView
import javax.inject.Inject

class RechargeTypePresenter @Inject constructor() : BaseCashierPresenter<IRechargeTypeView>()
