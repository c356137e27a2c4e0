/*
 * Single callback telling the screen that its small no-password setting request has finished.
 */
package com.quavivel.usercenter.ui.pay.view

import com.kotlin.base.presenter.view.BaseView

interface SmallMoneyNoPwdDetailView : BaseView {

    fun onSmallMoneyNoPwdSetResult()
}
