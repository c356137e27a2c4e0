/*
 * Builds ARouter Postcards for the order, comment, after-sale and refund screens, and returns them
 * without navigating, so the caller must still call navigation on the result. Most routes pass
 * their data as Intent extras through withString, withInt and withSerializable. The comment,
 * evaluate-success and transaction-complete routes instead post a sticky EventBus event before
 * building the Postcard, so the target screen has to read that sticky event. The event is posted
 * as soon as the method runs, even if the caller never navigates.
 */
package com.kotlin.base.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.data.protocol.response.goods.SelectedGoods
import com.kotlin.base.data.protocol.response.order.CreateApplyData
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.enumeration.LuckDrawPayType
import com.kotlin.base.enumeration.OrderSureType
import org.greenrobot.eventbus.EventBus

object RouteOrderUtils {


    enum class OrderType {
        /**
         * The case of these names matters: callers use them as route strings through .name, so GDS
         * becomes "GDS", while goods stays lowercase.
         */
        goods, GDS, CARD
    }

    /**
     * 订单详情
     */
    @JvmOverloads
    fun orderDetailActivity(
        orderNo: String,
        orderId: String? = "",
        source: String? = "",
        modify: String? = "",
        crowdorderId: String = ""
    ): Postcard {
        // The extra keys differ from the parameter names: source goes under "jump_source" and
        // modify under "modify_address". The nullable orderId, source and modify are passed on as
        // given.
        return ARouter.getInstance().build("/order/order_detail_activity")
            .withString("orderId", orderId)
            .withString("orderNo", orderNo)
            .withString("jump_source", source)
            .withString("modify_address", modify)
            .withString("crowdorderId", crowdorderId)
    }


    /**
     * 订单确认
     * @param pattern 类型
     * @param amountType 价格
     * @param goodsDetailData 商品详情
     */
    fun orderSureActivity(
        pattern: OrderSureType = OrderSureType.LUCK_DRAW,
        amountType: LuckDrawPayType = LuckDrawPayType.MONEY,
        goodsOnlyNum: String = "",
        luckDrawShareCode: String = "",
        isCartJump: Int = 0,
        cartIds: String = "",
        addressId: Int = 0,
        areaCode: String = "500105",
        selectAddress: String = "",
        selectAreaCode: String = "",
        goodsDetailData: MyGoodsOrderData, crowdorderTeamId: String = ""
    ): Postcard {
        // Each enum is sent as its int type, not as the enum, so the receiver must map the ints
        // back. luckDrawShareCode travels under "shareId", and areaCode sends "500105" when the
        // caller leaves it out.
        return ARouter.getInstance().build("/order/order_sure_activity")
            .withInt("pattern", pattern.type)
            .withInt("amountType", amountType.type)
            .withInt("isCartJump", isCartJump)
            .withString("cartIds", cartIds)
            .withInt("addressId", addressId)
            .withString("areaCode", areaCode)
            .withString("selectAddress", selectAddress)
            .withString("selectAreaCode", selectAreaCode)
            .withSerializable("goodsDetailData", goodsDetailData)
            .withString("goodsOnlyNum", goodsOnlyNum)
            .withString("shareId", luckDrawShareCode)
            .withString("crowdorderTeamId",crowdorderTeamId)
    }

    /**
     * 物流
     */
    fun orderLogisticsActivity(orderNo: String, expressNo: String): Postcard? {
        // Sends the order number and the express number as two separate string extras.
        return ARouter.getInstance()
            .build("/order/order_logistics_activity")
            .withString("orderNo", orderNo)
            .withString("expressNo", expressNo)
    }


    data class OrderEvaluateArguments @JvmOverloads constructor(
        var orderId: String = ""
        ,
        var orderGoodsId: Long = 0L.toLong()
        ,
        var articleId: Long = 0L.toLong()
        ,
        var orderType: String = "GDS"
        ,
        var type: Type = Type.FIRST_COMMENT
    ) {
        /**
         * index is set explicitly and is not the ordinal: FIRST_COMMENT has ordinal 0 but index 1,
         * and REVIEW has ordinal 0... index 0, so the two must not be swapped.
         */
        enum class Type(val index: Int, val title: String) {
            FIRST_COMMENT(1, "订单评价"),
            REVIEW(0, "追加评价"),
        }
    }

    /**
     * 评论
     */
    fun commentGoodsActivity(argument: OrderEvaluateArguments): Postcard? {
        // The event is posted before the route is built, so it is already stored when the target
        // screen starts and subscribes.
        EventBus.getDefault().postSticky(argument)
        return ARouter.getInstance()
            .build("/order/comment_goods_activity")
    }

    /**
     * 单个评论
     */
    fun orderEvaluateActivity(argument: OrderEvaluateArguments): Postcard? {
        // Same sticky hand-off as the other comment routes, targeting the single-goods comment
        // screen.
        EventBus.getDefault().postSticky(argument)
        return ARouter.getInstance()
            .build("/order/comment_one_goods_activity")
    }


    /**
     * 对他们说
     */
    fun evaluateEveryOneSayActivity(argument: OrderEvaluateArguments): Postcard? {
        // Posts the same argument class as the other comment routes, so whichever post came last
        // is the one the screen sees.
        EventBus.getDefault().postSticky(argument)
        return ARouter.getInstance()
            .build("/order/comment_every_say_activity")
    }

    /**
     * 查看每个商品的全部评论
     */
    fun orderEvaluateLookActivity(argument: OrderEvaluateArguments): Postcard? {
        // Sticky hand-off for the screen that lists all comments of one goods item.
        EventBus.getDefault().postSticky(argument)
        return ARouter.getInstance()
            .build("/order/comment_look_activity")
    }


    /**
     * Separate class, so its sticky event does not replace a pending OrderEvaluateArguments. The
     * shop fields and orderType have no defaults, so callers must always supply them.
     */
    data class OrderEvaluateSuccessArguments @JvmOverloads constructor(
        var orderId: String = ""
        ,
        var orderGoodsId: Long = 0L.toLong()
        ,
        var shopId: String
        ,
        var shopName: String
        ,
        var shopIcon: String
        ,
        var orderType: String
    )

    /**
     * 评价成功
     */
    fun orderEvaluateSuccessActivity(argument: OrderEvaluateSuccessArguments): Postcard? {
        /**
         * Posts the success arguments as a sticky event and then builds the route with no extras.
         */
        EventBus.getDefault().postSticky(argument)
        return ARouter.getInstance()
            .build("/order/comment_success_activity")
    }


    /**
     * 我的订单
     */
    fun allOrderListActivity(from: String, search: String, searchTime: String): Postcard? {
        // Search screen on path all_order_activity, which takes from, search and searchTime,
        // unlike the type-filtered my_order_activity below.
        return ARouter.getInstance()
            .build("/order/all_order_activity")
            .withString("from", from)
            .withString("search", search)
            .withString("searchTime", searchTime)
    }


    /**
     * 我的订单
     */
    fun allOrderActivity(type: String): Postcard? {
        // Sends only a type string to choose which order list to show.
        return ARouter.getInstance()
            .build("/order/my_order_activity")
            .withString("type", type)
    }

    /**
     * 交易完成
     */
    fun transactionCompleteActivity(argument: OrderEvaluateArguments): Postcard {
        // Reuses OrderEvaluateArguments, so this post replaces any sticky argument still pending
        // from a comment route.
        EventBus.getDefault().postSticky(argument)
        return ARouter.getInstance()
            .build("/order/transaction_complete_activity")
    }

    /**
     * AA卡---订单提交
     */
    @JvmOverloads
    fun cardOrderSubmitActivity(
        isCartJump: Int = 0,
        addressId: Int = 0,
        areaCode: String = "500105",selectedGoods: SelectedGoods
    ): Postcard {
        // Uses the same "goodsDetailData" key as orderSureActivity but carries SelectedGoods, so
        // the receiving screen must expect that type. No pattern or amountType is sent.
        return ARouter.getInstance().build("/card_order_submit/activity")
            .withInt("isCartJump", isCartJump)
            .withInt("addressId", addressId)
            .withString("areaCode", areaCode)
            .withSerializable("goodsDetailData", selectedGoods)
    }


    /**
     * 售后列表页
     */
    fun afterSaleListActivity(): Postcard {
        // Route without extras.
        return ARouter.getInstance().build("/order_back/after_sale_list_activity")
    }

    /**
     * 售后
     */
    @JvmOverloads
    fun serverTypeActivity(
        orderGoodsId: String, orderNo: String, orderId: String,
        orderType: String = OrderType.GDS.name,
        isEditApply: Int = 0
    ): Postcard {
        // orderType defaults to "GDS" through OrderType.GDS.name. isEditApply is an int flag that
        // defaults to 0.
        return ARouter.getInstance().build("/order_back/server_type_activity")
            .withString("orderGoodsId", orderGoodsId)
            .withString("orderNo", orderNo)
            .withString("orderId", orderId)
            .withString("orderType", orderType)
            .withInt("isEditApply", isEditApply)
    }

    /**
     * 修改申请 activity
     */
    fun modifyApplyActivity(
        data: CreateApplyData
    ): Postcard {
        // The whole CreateApplyData object is serialized under "applyData".
        return ARouter.getInstance().build("/order_back/modify_apply_activity")
            .withSerializable("applyData", data)
    }

    /**
     * 退货 物流
     */
    fun returnGoodsLogisticsActivity(
        backNo: String, rowver: String, image: String,
        title: String, rule: String, quantity: Int,
        orderType: String = OrderType.GDS.name
    ): Postcard {
        // Besides backNo and rowver, it forwards image, title, rule and quantity, and orderType
        // defaults to "GDS".
        return ARouter.getInstance().build("/order_back/return_goods_logistics_activity")
            .withString("backNo", backNo)
            .withString("rowver", rowver)
            .withString("image", image)
            .withString("title", title)
            .withString("rule", rule)
            .withInt("quantity", quantity)
            .withString("orderType", orderType)
    }


    /**
     * 售后服务
     */
    fun consultHistoryActivity(
        type: Int,
        status: Int,
        backNo: String,
        orderType: String = OrderType.GDS.name,shopId:String
    ): Postcard {
        // shopId comes after the defaulted orderType, so Kotlin callers that want the default must
        // pass shopId as a named argument.
        return ARouter.getInstance().build("/order_back/consult_history_activity")
            .withInt("type", type)
            .withInt("status", status)
            .withString("backNo", backNo)
            .withString("orderType", orderType)
            .withString("shopId", shopId)
    }


    /**
     * 留言
     */
    fun leavingMessageActivity(backNo: String
                               , orderType: String = OrderType.GDS.name
    ): Postcard {
        // orderType falls back to "GDS" when the caller omits it.
        return ARouter.getInstance().build("/order_back/leaving_message_activity")
            .withString("backNo", backNo)
            .withString("orderType", orderType)
    }

    /**
     * 退款
     * */

    fun orderRefundDetailActivity(backNo: String?, orderType: String?): Postcard {
        // Both parameters are nullable and are passed on unchanged.
        return ARouter.getInstance().build("/order_back/order_refund_detail_activity")
            .withString("backNo", backNo)
            .withString("orderType", orderType)
    }

    /**
     * 退全款
     */
    fun orderMoneyApplyActivity(orderNo: String, orderStatus: Int, orderType: String): Postcard {
        // Full-refund route; orderStatus travels as an Int, and the other values as strings.
        return ARouter.getInstance().build("/order_back/order_refund_apply_activity")
            .withString("orderNo", orderNo)
            .withInt("orderStatus", orderStatus)
            .withString("orderType", orderType)
    }

    /**
     * 复杂退款
     */
    fun orderComplexMoneyApplyActivity(orderNo: String, orderStatus: Int, orderType: String, applyType: String, moneyTrip: String, feeTrip: String): Postcard {
        // Adds applyType, moneyTrip and feeTrip to the full-refund extras, all as plain strings.
        return ARouter.getInstance().build("/order_back/order_complex_apply_activity")
            .withString("orderNo", orderNo)
            .withInt("orderStatus", orderStatus)
            .withString("orderType", orderType)
            .withString("applyType", applyType)
            .withString("moneyTrip", moneyTrip)
            .withString("feeTrip", feeTrip)
    }

    /**
     * 订单编辑
     */
    fun orderEditActivity(orderNo: String, orderType: String): Postcard {
        // Short path "/order/edit" that takes the order number and the type string.
        return ARouter.getInstance().build("/order/edit")
                .withString("orderNo", orderNo)
                .withString("orderType", orderType)
    }

    /**
     * 购物车
     */
    fun shopCartActivity(): Postcard = RouteShoppingCartUtils.shoppingCartActivity()
}
