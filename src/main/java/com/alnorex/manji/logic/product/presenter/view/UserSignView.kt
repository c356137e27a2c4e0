/*
 * A single callback carries the sign-in activity data, which may be null; unlike its sibling views
 * this one extends IBaseView, not BaseView.
 */
package com.alnorex.manji.logic.product.presenter.view

import com.alnorex.manji.entity.customer.userPoint.UserSignActivities
import com.kotlin.base.presenter.view.IBaseView

interface UserSignView : IBaseView {

    /**
     * 用户签到回调
     */
    fun userSignResult(userSignActivities: UserSignActivities?)

}
