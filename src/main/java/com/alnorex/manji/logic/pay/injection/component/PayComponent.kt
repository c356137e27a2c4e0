/*
 * Declares a Dagger component for the pay screens, with one inject method for each activity it
 * serves. It depends on ActivityComponent, so each screen builds its own instance from its
 * activityComponent and gets its presenter injected, as RechargeSuccessOrFailActivity does.
 */
package com.alnorex.manji.logic.pay.injection.component

import com.alnorex.manji.logic.pay.CashierActivity
import com.alnorex.manji.logic.pay.activity.GoodsTransactionDetailsActivity
import com.alnorex.manji.logic.pay.activity.RechargeActivity
import com.alnorex.manji.logic.pay.activity.RechargeSuccessOrFailActivity
import com.alnorex.manji.logic.pay.activity.RechargeTypeActivity
import com.alnorex.manji.logic.pay.activity.TransferUserActivity
import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent
import com.quavivel.usercenter.ui.pay.view.activity.PaySettingsActivity

import dagger.Component

/**
 * Scoped bindings are shared within one built component instance, so each activity that builds its
 * own component gets its own copies.
 */
@PerComponentScope
@Component(dependencies = [ActivityComponent::class])
interface PayComponent {

    fun inject(activity: RechargeActivity)
    // s收银台
    fun inject(activity: CashierActivity)
    //充值成功or失败
    fun inject(activity: RechargeSuccessOrFailActivity)
    // 充值方式
    fun inject(activity: RechargeTypeActivity)

    fun inject(activity: TransferUserActivity)
    // 交易记录
    fun inject(activity: GoodsTransactionDetailsActivity)
    // 支付设置
    fun inject(activity: PaySettingsActivity)

}
