/*
 * Declares the single callback through which a presenter hands country division data to its view.
 */
package com.alnorex.manji.logic.global.presenter.view

import com.alnorex.manji.logic.global.empty.GlobalCountryDivisionData
import com.kotlin.base.presenter.view.BaseView

interface GlobalPurchaseCountryDivisionView : BaseView {

    fun showBranchCountryResult(result: GlobalCountryDivisionData)
}
