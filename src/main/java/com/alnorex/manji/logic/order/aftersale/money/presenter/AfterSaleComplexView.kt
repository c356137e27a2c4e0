/*
 * Combines the refund-screen callbacks with the upload callbacks for the complex after-sale
 * presenter.
 */
package com.alnorex.manji.logic.order.aftersale.money.presenter

import com.alnorex.manji.logic.common.presenter.view.UpLoadFilesView

interface AfterSaleComplexView : AfterSaleMoneyView,UpLoadFilesView {

}
