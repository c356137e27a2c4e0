/*
 * Callback through which a presenter tells the pay password screen that verification has finished.
 */
package com.quavivel.usercenter.ui.pay.view

import com.kotlin.base.presenter.view.BaseView

interface PayPasswordView : BaseView {

    fun verifyPayPasswordResult()

}
