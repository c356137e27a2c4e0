/*
 * Declares the Dagger component that fills the @Inject fields of the product screens listed below,
 * drawing any bindings it does not provide itself from ActivityComponent. A screen must call its
 * matching inject method before touching an injected field such as its presenter, or a lateinit
 * access error follows. Bindings marked with PerComponentScope live once per built component
 * instance.
 */
package com.alnorex.manji.logic.product.injection.component

import com.alnorex.manji.logic.product.activity.FlashPurchaseRemindActivity
import com.alnorex.manji.logic.product.activity.GlobalShoppingActivity
import com.alnorex.manji.logic.product.activity.LuxuryNewActivity
import com.alnorex.manji.logic.product.activity.ManJiFlashPurchaseActivity
import com.alnorex.manji.logic.product.activity.RuralSpecialProductActivity
import com.alnorex.manji.logic.product.activity.SimilarGoodsActivity
import com.alnorex.manji.logic.product.fragment.GlobalShoppingHomeFragment
import com.alnorex.manji.logic.product.fragment.GlobalShoppingHotFragment
import com.alnorex.manji.logic.product.fragment.LuxuryFragment
import com.alnorex.manji.logic.product.fragment.RecommendGoodsFragment
import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent
import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class])
interface GoodsComponent {

    /**
     * Each concrete screen type needs its own overload, because Dagger injects only the members of
     * the declared parameter type, not those of its subclasses.
     */
    fun inject(fragment: GlobalShoppingHomeFragment)

    fun inject(activity: GlobalShoppingActivity)

    fun inject(fragment: LuxuryFragment)

    fun inject(activity: LuxuryNewActivity)

    fun inject(fragment: GlobalShoppingHotFragment)

    fun inject(activity: RuralSpecialProductActivity)

    fun inject(activity: FlashPurchaseRemindActivity)

    fun inject(activity: ManJiFlashPurchaseActivity)

    fun inject(fragment: RecommendGoodsFragment)

    fun inject(activity: SimilarGoodsActivity)

}
