/*
 * Dagger component in PerComponentScope that takes its bindings from ActivityComponent and injects
 * GroupBookingActivityFragment.
 */
package com.alnorex.manji.logic.groupbooking.injection

import com.alnorex.manji.fragment.GroupBookingActivityFragment
import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent ::class])
interface GroupBookingComponent {
    fun inject(fragment: GroupBookingActivityFragment)


}
