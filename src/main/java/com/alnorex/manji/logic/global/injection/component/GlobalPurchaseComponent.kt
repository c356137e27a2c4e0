/*
 * Dagger component for the global-purchase screens, scoped with PerComponentScope and built on top
 * of ActivityComponent plus GlobalPurchaseModule. Each inject method fills the @Inject members of
 * one of four fragments or two activities. The presenters in this package declare @Inject
 * constructors, so Dagger can build them without any module bindings.
 */
package com.alnorex.manji.logic.global.injection.component

import com.alnorex.manji.logic.global.activity.GlobalPurchaseCountryDivisionActivity
import com.alnorex.manji.logic.global.activity.GlobalPurchaseSpecialActivity
import com.alnorex.manji.logic.global.fragment.GlobalPurchaseHomeChildFragment
import com.alnorex.manji.logic.global.fragment.GlobalPurchaseHomeFragment
import com.alnorex.manji.logic.global.fragment.GlobalPurchaseRecommendFragment
import com.alnorex.manji.logic.global.fragment.GlobalPurchaseSpecialFragment
import com.alnorex.manji.logic.global.injection.module.GlobalPurchaseModule
import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent
import dagger.Component

//全球购模块注入器
@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [GlobalPurchaseModule::class])
interface GlobalPurchaseComponent {
    fun inject(fragment: GlobalPurchaseHomeFragment)
    fun inject(fragment: GlobalPurchaseHomeChildFragment)
    fun inject(fragment: GlobalPurchaseSpecialFragment)
    fun inject(fragment: GlobalPurchaseRecommendFragment)
    fun inject(activity: GlobalPurchaseSpecialActivity)
    fun inject(activity: GlobalPurchaseCountryDivisionActivity)
}
