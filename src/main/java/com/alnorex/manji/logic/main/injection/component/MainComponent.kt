/*
 * Dagger component scoped with PerComponentScope. It takes bindings from ActivityComponent and
 * MainModule. Each inject method fills the @Inject members of one screen class: three fragments
 * and AllApplyActivity in the list, plus HomePageFragment.
 */
package com.alnorex.manji.logic.main.injection.component

import com.alnorex.manji.logic.main.category.ui.CategoryFragment
import com.alnorex.manji.logic.main.home.ui.fragment.HomePageFragment
import com.alnorex.manji.logic.main.injection.module.MainModule
import com.alnorex.manji.logic.main.shopcart.NewShopCartFragment
import com.alnorex.manji.logic.main.ui.activity.AllApplyActivity
import com.alnorex.manji.logic.main.user.ui.fragment.UserCenterVersionFragment
import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [MainModule::class])
interface MainComponent {
    fun inject(fragment: CategoryFragment)

    fun inject(fragment: NewShopCartFragment)

    fun inject(versionFragment: UserCenterVersionFragment)

    fun inject(allApplyActivity: AllApplyActivity)

    fun inject(fragment: HomePageFragment)
}
