/*
 * Dagger component that fills the injected members of the two refund-application activities, with
 * bindings from OrderModule and from the ActivityComponent it depends on.
 */
package com.alnorex.manji.logic.order.aftersale.injection

import com.alnorex.manji.logic.order.aftersale.money.ui.ApplyMoneyActivity
import com.alnorex.manji.logic.order.aftersale.money.ui.ComplexApplyMoneyActivity
import com.alnorex.manji.logic.order.injection.module.OrderModule
import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [OrderModule::class])
interface AfterSaleComponent {
    /**
     * Dagger matches these overloads by exact type, so any subclass of these activities would need
     * its own overload.
     */
    fun inject(activity: ApplyMoneyActivity)
    fun inject(activity: ComplexApplyMoneyActivity)
}
