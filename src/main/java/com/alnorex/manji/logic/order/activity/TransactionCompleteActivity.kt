/*
 * Shows a completion screen reached by route and reads its arguments from a sticky EventBus event.
 * On the evaluate button it forwards those arguments to either the first-comment screen or the
 * goods-comment screen, then closes. However it is closed, onDestroy posts a GoodsOrderNotify
 * asking listeners to reload the order detail for the stored order id. The caller must post the
 * sticky arguments before this screen is created.
 */
package com.alnorex.manji.logic.order.activity

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.entity.GoodsOrderNotify
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_transaction_complete.*

import org.greenrobot.eventbus.EventBus

@Route(path = "/order/transaction_complete_activity")
class TransactionCompleteActivity : BaseActivity() {


    /**
     * Kept as a field so onDestroy can tag the reload notice with the order; it stays empty until
     * onCreate reads the arguments.
     */
    var orderId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_complete)
        // Removing the sticky event both reads the arguments and consumes them, so they are not
        // delivered again to a later screen that asks for this type.
        val arguments =
            EventBus.getDefault().removeStickyEvent(RouteOrderUtils.OrderEvaluateArguments::class.java)
                ?: run {
                    finish()
                    return
                }
        orderId = arguments.orderId
        tvGoEvaluate.setOnClickListener {
            // FIRST_COMMENT goes to the evaluate screen with the same type; any other type opens
            // the goods comment screen, whose arguments leave type at its default.
            if (arguments.type == RouteOrderUtils.OrderEvaluateArguments.Type.FIRST_COMMENT) {
                RouteOrderUtils.orderEvaluateActivity(
                    RouteOrderUtils.OrderEvaluateArguments(
                        arguments.orderId,
                        orderGoodsId = arguments.orderGoodsId,
                        orderType = arguments.orderType,
                        type = RouteOrderUtils.OrderEvaluateArguments.Type.FIRST_COMMENT
                    )
                )?.navigation()
            } else {
                RouteOrderUtils.commentGoodsActivity(
                    RouteOrderUtils.OrderEvaluateArguments(
                        arguments.orderId,
                        orderType = arguments.orderType,
                        orderGoodsId = arguments.orderGoodsId
                    )
                )?.navigation()
            }
            // Closing here leads to onDestroy, which posts the reload notice after the next screen
            // is requested.
            finish()
        }
    }

    override fun onBackClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        //刷新主页面数据
        val bus = GoodsOrderNotify().apply {
            reload = true
            orderDetail = true
            id = orderId
        }
        // Posted as a normal event rather than a sticky one, so only subscribers registered at
        // that moment receive it.
        EventBus.getDefault().post(bus)
    }

}
