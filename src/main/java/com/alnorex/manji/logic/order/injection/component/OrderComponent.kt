package com.alnorex.manji.logic.order.injection.component

import com.alnorex.manji.fragment.SendAllOrderFragment
import com.alnorex.manji.logic.order.activity.ConsultHistoryActivity
import com.alnorex.manji.logic.order.activity.LeavingMessageActivity
import com.alnorex.manji.logic.order.activity.LogisticsDetailsActivity
import com.alnorex.manji.logic.order.activity.ModifyApplyActivity
import com.alnorex.manji.logic.order.activity.OrderEvaluateActivity
import com.alnorex.manji.logic.order.activity.OrderEvaluateGoodsActivity
import com.alnorex.manji.logic.order.activity.OrderEvaluateLookActivity
import com.alnorex.manji.logic.order.activity.OrderEvaluateSuccessActivity
import com.alnorex.manji.logic.order.activity.ReturnGoodsLogisticsActivity
import com.alnorex.manji.logic.order.activity.ServerTypeActivity
import com.alnorex.manji.logic.order.aftersale.ui.AfterSaleListActivity
import com.alnorex.manji.logic.order.aftersale.ui.AfterSaleListFragment
import com.alnorex.manji.logic.order.aftersale.ui.OrderRefundDetailActivity
import com.alnorex.manji.logic.order.create.OrderCreateActivity
import com.alnorex.manji.logic.order.detail.ui.OrderDetailActivity
import com.alnorex.manji.logic.order.edit.ui.EditOrderActivity
import com.alnorex.manji.logic.order.injection.module.OrderModule
import com.alnorex.manji.logic.order.my.ui.MyOrderFragment
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity
import com.kotlin.base.injection.PerComponentScope
import com.kotlin.base.injection.component.ActivityComponent

import dagger.Component

/**
 * Per-component scope. Bindings come from ActivityComponent, which must expose each dependency
 * these targets need, plus OrderModule. Each target needs its own inject overload because Dagger
 * matches members injection on the exact declared type.
 */
@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(OrderModule::class))
interface OrderComponent {

    /**
     * Inject my order fragment.
     */
    fun inject(fragment: MyOrderFragment)

    /**
     * Inject consult history activity.
     */
    fun inject(activity: ConsultHistoryActivity)

    /**
     * Inject leaving message activity.
     */
    fun inject(activity: LeavingMessageActivity)

    /**
     * Inject logistics details activity.
     */
    fun inject(activity: LogisticsDetailsActivity)

    /**
     * Inject modify apply activity.
     */
    fun inject(activity: ModifyApplyActivity)

    /**
     * Inject order evaluate activity.
     */
    fun inject(activity: OrderEvaluateActivity)

    /**
     * Inject order evaluate goods activity.
     */
    fun inject(activity: OrderEvaluateGoodsActivity)

    /**
     * Inject order evaluate look activity.
     */
    fun inject(activity: OrderEvaluateLookActivity)

    /**
     * Inject order evaluate success activity.
     */
    fun inject(activity: OrderEvaluateSuccessActivity)

    /**
     * Inject return goods logistics activity.
     */
    fun inject(activity: ReturnGoodsLogisticsActivity)

    /**
     * Inject server type activity.
     */
    fun inject(activity: ServerTypeActivity)

    /**
     * Inject afterSale list activity.
     */
    fun inject(activity: AfterSaleListActivity)

    /**
     * Inject afterSaleList fragment.
     */
    fun inject(fragment: com.alnorex.manji.logic.order.fragment.AfterSaleListFragment)

    /**
     * Inject afterSaleList fragment.
     */
    fun inject(afterSaleListFragment: AfterSaleListFragment)
    /**
     * Inject order refund detail activity.
     */
    fun inject(activity: OrderRefundDetailActivity)

    /**
     * Inject order create activity.
     */
    fun inject(activity: OrderCreateActivity)

    /**
     * Inject order detail activity.
     */
    fun inject(activity: OrderDetailActivity)

    /**
     * Inject edit delivery information activity.
     */
    fun inject(activity: EditOrderActivity)

    /**
     * Inject send all order fragment.
     */
    fun inject(fragment: SendAllOrderFragment)

    /**
     * Inject my orders activity.
     */
    fun inject(activity: MyOrdersActivity)
}
