/*
 * Holds the ARouter path strings for the screens and fragments the app routes to, grouped by
 * module. The groups are nested classes whose companion objects, or for WebPath a nested object,
 * expose const vals, so call sites read like RouterPath.Order.ORDER_DETAIL_ACTIVITY. Each string
 * is meant for ARouter's build(), which treats the first path segment as the route group; for
 * example, "/order/edit" falls in group "order". Because these are const vals, their values are
 * inlined into every caller at compile time.
 */
package com.kotlin.base.router

class RouterPath {

    /**
     * These routes are not tied to one module. Most sit in the common group, but MAIN is in
     * forest_app.
     */
    companion object {
        const val ALL_APPLY_ACTIVITY = "/common/all_apply_activity" //全部售后订单页面
        const val WEB_ACTIVITY = "/common/web_activity" //网络webByActivity
        const val BIG_IMAGE = "/common/big_image" //图片预览
        const val MAIN = "/forest_app/main"
        const val SEARCH_ACTIVITY = "/common/search_activity" //搜索页面
        const val CashierActivity = "/common/CashierActivity" //收银台
        const val ManJiHomeActivity = "/common/ManJiHomeActivity" //满即首页
    }

    /**
     * 用户
     */
    class User {
        /**
         * Not all user routes share a group. WALLET_ACTIVITY is under user_center and
         * ACCOUNT_FLOW_DETAIL_ACTIVITY is under common, while the rest are under UserCenter.
         * RouteUserUtils builds its Postcards from these constants.
         */
        companion object {
            const val LOGIN = "/UserCenter/login" //登录-注册页面
            const val WALLET_ACTIVITY = "/user_center/my_wallet_activity" //我的钱包
            const val TRANSFER_USER_ACTIVITY = "/UserCenter/transfer_user_activity" //余额转入
            const val ACCOUNT_MESSAGE_ACTIVITY = "/UserCenter/account_message_activity" //账户消息
            const val ORDER_MESSAGE_ACTIVITY = "/UserCenter/order_message_activity" //订单消息
            const val MANJI_ACT_ACTIVITY = "/UserCenter/manji_act_activity" //满即活动
            const val SYSTEM_MESSAGE_ACTIVITY = "/UserCenter/system_message_activity"  //系统消息
            const val ACCOUNT_FLOW_DETAIL_ACTIVITY = "/common/account_flow_detail_activity"  //账户流水详情
            const val USER_COUPON_ACTIVITY = "/UserCenter/user_coupon_activity"  //我的优惠券
            const val EARN_DISCOUNT_ACTIVITY = "/UserCenter/earn_discount_activity"  //赚钱优惠
            const val RECHARGE_ACTIVITY = "/UserCenter/recharge_activity"  //充值
            const val INVITE_COUPON_ACTIVITY = "/UserCenter/invite_coupon_activity"  //优惠券

        }
    }

    /**
     * 店铺模块
     */
    class Shop {
        companion object {
            const val DETAIL = "/shop/detail" //店铺详情
        }
    }

    /**
     * 商品模块
     */
    class Goods {
        companion object {
            /**
             * All goods routes sit in the goods group.
             */
            const val DETAIL_ACTIVITY = "/goods/goods_detail_activity"   //商品详情
            const val ClassifyActivity = "/goods/ClassifyActivity"   //商品模块-分类页面
            const val FlashPurchaseRemindActivity = "/goods/FlashPurchaseRemindActivity"   //满即抢购-提醒
            const val ManJiFlashPurchaseActivity = "/goods/ManJiFlashPurchaseActivity"   //满即抢购-商详
            const val SimilarGoodsActivity = "/goods/SimilarGoodsActivity"   //相似商品
            /**
             * This is a fragment route, so ARouter's navigation() returns a fragment instance
             * instead of starting a screen.
             */
            const val ClassifyFragment = "/goods/ClassifyFragment"   //商品模块-相似商品,分类公用一个fragment,
            const val PreferentialProductActivity = "/goods/PreferentialProductActivity"   //分享列表的super_good
            const val ShopOrGoodsSearchActivity = "/goods/ShopOrGoodsSearchActivity"   //搜索商品为主，搜索店铺为辅
        }
    }

    /**
     * 订单
     */
    class Order {
        /**
         * All order routes share the order group. EDIT_ORDER_ACTIVITY's path is only
         * "/order/edit", unlike the longer names around it.
         */
        companion object {
            const val ALL_ORDER_ACTIVITY = "/order/all_order_activity"    //全部订单
            const val MY_ORDER_ACTIVITY = "/order/my_order_activity"    //我的订单页面
            const val ORDER_SURE_ACTIVITY = "/order/order_sure_activity"  //确认订单页面
            const val EDIT_ORDER_ACTIVITY = "/order/edit"  // 评论编辑
            const val COMMENT_ONE_GOOD_ACTIVITY = "/order/comment_one_goods_activity" // 单品评论
            const val COMMENT_GOODS_ACTIVITY = "/order/comment_goods_activity" // 订单评论
            const val COMMENT_SUCCESS_ACTIVITY = "/order/comment_success_activity" // 订单评论成功页面
            const val COMMENT_LOOK_ACTIVITY = "/order/comment_look_activity" // 晒单页面
            const val COMMENT_EVERY_SAY_ACTIVITY = "/order/comment_every_say_activity" // 主评论列表页
            const val ORDER_LOGISTICS = "/order/order_logistics_activity" //查看物流页面
            const val SEND_ALL_ORDER = "/order/send_all_order" //查看快递信息
            const val SEND_ORDER = "/order/send_order" //单个订单
            const val ORDER_DETAIL_ACTIVITY = "/order/order_detail_activity" //  订单详情页面
            const val TRANSACTION_COMPLETE_ACTIVITY = "/order/transaction_complete_activity" //交易完成页面
        }
    }

    /**
     * 购物车
     */
    class ShoppingCart {
        companion object {
            const val SHOPPING_CART_ACTIVITY = "/shopCart/shopping_cart_activity"
        }
    }

    /**
     * 抽奖
     */
    class LuckDraw {
        /**
         * Each luck-draw path has its own first segment. The two routes therefore fall in separate
         * groups, luck_draw_detail and luck_draw_pay_success, rather than one shared group.
         */
        companion object {
            const val LUCK_DRAW_DETAIL_ACTIVITY = "/luck_draw_detail/activity" // 抽奖详情页面
            const val LUCK_DRAW_PAY_SUCCESS_ACTIVITY = "/luck_draw_pay_success/activity" // 抽奖兑换结果页面
        }
    }

    /**
     * 礼品卡模块
     */
    class GiftCard {
        /**
         * The same pattern holds here. Each gift-card route forms a group of its own, such as
         * bind_gift_card or gift_card_list.
         */
        companion object {
            const val BIND_GIFT_CARD_ACTIVITY = "/bind_gift_card/activity" // 绑定礼品卡页面
            const val GIFT_CARD_LIST_ACTIVITY = "/gift_card_list/activity" // 礼品卡列表页（在这里查看密码）
            const val SEE_CARD_PASSWORD_ACTIVITY = "/see_card_password/activity" //查看卡密弹窗
            const val CARD_ORDER_SUBMIT_ACTIVITY = "/card_order_submit/activity" //礼品卡下单
        }
    }

    /**
     * After-sale routes, all in the order_back group. AFTER_SALE_LIST_ACTIVITY and the top-level
     * ALL_APPLY_ACTIVITY carry the same label but different paths. Each one reaches whichever
     * screen registered that exact string.
     */
    class OrderBack {
        companion object {
            const val SERVER_TYPE_ACTIVITY = "/order_back/server_type_activity" //售后类型选择
            const val ORDER_REFUND_APPLY_ACTIVITY = "/order_back/order_refund_apply_activity" //申请退款界面
            const val MODIFY_APPLY_ACTIVITY = "/order_back/modify_apply_activity" //申请修改界面
            const val ORDER_COMPLEX_APPLY_ACTIVITY = "/order_back/order_complex_apply_activity" //申请补发界面
            const val LEAVING_MESSAGE_ACTIVITY = "/order_back/leaving_message_activity" //申请退货
            const val RETURN_GOODS_LOGISTICS_ACTIVITY = "/order_back/return_goods_logistics_activity" //申请退货部分
            const val CONSULT_HISTORY_ACTIVITY = "/order_back/consult_history_activity" //维权历史记录
            const val AFTER_SALE_LIST_ACTIVITY = "/order_back/after_sale_list_activity" //全部售后订单页面
            const val ORDER_REFUND_DETAIL_ACTIVITY = "/order_back/order_refund_detail_activity" //售后详情页面
        }
    }

    /**
     * Cross-border purchase routes in the global group. The second constant's name contains a
     * lower-case l (GLOBAl), and call sites must spell it exactly that way.
     */
    class Global {
        companion object {
            const val GLOBAL_PURCHASE_SPECIAL_ACTIVITY = "/global/global_purchase_special_activity"
            const val GLOBAl_PURCHASE_COUNTRY_DIVISION_ACTIVITY = "/global/global_purchase_country_division_activity"
        }
    }

    /**
     * WebPath is declared as an object, not a class with a companion, yet it is referenced the
     * same way, as in RouterPath.WebPath.WEB_ACT. Both web routes share the web group and are
     * separate from the top-level WEB_ACTIVITY, which is under common.
     */
    object WebPath {
        const val WEB_FRAGMENT = "/web/web_fragment" //  网页  fragment
        const val WEB_ACT = "/web/web_act" //  网页  activity
    }
}
