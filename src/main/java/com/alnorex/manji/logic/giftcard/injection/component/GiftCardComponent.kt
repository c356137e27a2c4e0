/*
 * Dagger component that injects four gift-card activities. It uses the bindings that
 * ActivityComponent exposes plus GiftCardModule, and shares each @PerComponentScope instance for
 * as long as one component instance lives.
 */
package com.alnorex.manji.logic.giftcard.injection.component

import com.alnorex.manji.logic.giftcard.activity.BindGiftCardActivity
import com.alnorex.manji.logic.giftcard.activity.CardOrderSubmitActivity
import com.alnorex.manji.logic.giftcard.activity.GiftCardListActivity
import com.alnorex.manji.logic.giftcard.activity.SeeCardPasswordActivity
import com.alnorex.manji.logic.giftcard.injection.module.GiftCardModule
import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [GiftCardModule::class])
interface GiftCardComponent {
    fun inject(activity: SeeCardPasswordActivity)
    fun inject(activity: BindGiftCardActivity)
    fun inject(activity: GiftCardListActivity)
    fun inject(activity: CardOrderSubmitActivity)

}
