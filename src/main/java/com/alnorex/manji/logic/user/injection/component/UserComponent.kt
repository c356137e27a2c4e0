/*
 * Dagger component under PerComponentScope that takes its bindings from ActivityComponent and
 * injects UserLoginActivity.
 */
package com.alnorex.manji.logic.user.injection.component

import com.alnorex.manji.logic.user.activity.UserLoginActivity
import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class])
interface UserComponent {

    /** 用户注册登录 **/
    fun inject(activity: UserLoginActivity)

}
