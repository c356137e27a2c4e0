/*
 * Builds ARouter postcards for the chat screens, pairing each ChatPath route with its extras.
 * Nothing navigates here, so callers must call navigation() on the result. The chatPageActivity
 * overloads share one route and differ only in which extras they add; every one of them puts
 * identify, shopNickName, type and shopId.
 */
package com.kotlin.base.bussiness.chat

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object ChatRouteUtils {

    /**
     * 联系客服
     */
    fun platformCustomerServiceActivity(account: String = ""): Postcard? {
        // Uses the literal key "serviceAccount", the same text as ChatPath.PARAM_SERVICE_ACCOUNT,
        // so the two must stay in step; the default empty account is sent unchanged.
        return ARouter.getInstance()
            .build(ChatPath.PATH_CUSTOMER_SERVICE_ACTIVITY)
            .withString("serviceAccount", account)
    }


    /**
     * 聊天消息页
     */
    fun platformCustomerServiceDataActivity(): Postcard? {
        // Builds the route with no extras, and the same holds for the list and conversation
        // builders below.
        return ARouter.getInstance()
            .build(ChatPath.PATH_CUSTOMER_SERVICE_DATA_ACTIVITY)
    }

    /**
     * 获取聊天客服列表
     */
    fun platformCustomerListActivity(): Postcard? {
        return ARouter.getInstance()
            .build(ChatPath.PATH_CUSTOMER_LIST_ACTIVITY)
    }


    /**
     * 聊天会话记录页
     */
    fun platformConversationActivity(): Postcard? {
        return ARouter.getInstance()
            .build(ChatPath.PATH_CONVERSATION_ACTIVITY)
    }

    /**
     * 聊天信息接受页
     */
    fun chatPageActivity(identify: String, shopNickName: String, shopId: Long, type: Int = 1): Postcard? {
        // For example, chatPageActivity("u1", "Shop", 5L) yields the extras identify=u1,
        // shopNickName=Shop, type=1 and shopId=5, with no goods keys.
        return ARouter.getInstance()
            .build(ChatPath.PATH_CHAT_PAGE_ACTIVITY)
            .withString(ChatPath.PARAM_CHATPAGE_IDENTIFY, identify)
            .withString(ChatPath.PARAM_CHATPAGE_SHOPNICKNAME, shopNickName)
            .withInt(ChatPath.PARAM_CHATPAGE_TYPE, type)
            .withLong(ChatPath.PARAM_CHATPAGE_SHOPID, shopId)
    }

    /**
     * 聊天信息接受页
     */
    fun chatPageActivity(identify: String, shopNickName: String, shopId: Long, isFromGoods: Boolean, goodsData: String, type: Int = 1): Postcard? {
        // Adds the goods JSON string and the isFromGoods flag to the base four extras.
        return ARouter.getInstance()
            .build(ChatPath.PATH_CHAT_PAGE_ACTIVITY)
            .withString(ChatPath.PARAM_CHATPAGE_IDENTIFY, identify)
            .withString(ChatPath.PARAM_CHATPAGE_SHOPNICKNAME, shopNickName)
            .withInt(ChatPath.PARAM_CHATPAGE_TYPE, type)
            .withLong(ChatPath.PARAM_CHATPAGE_SHOPID, shopId)
            .withString(ChatPath.PARAM_CHATPAGE_GOODSJSON, goodsData)
            .withBoolean(ChatPath.PARAM_CHATPAGE_FROMGOODS, isFromGoods)
    }

    /**
     * 聊天信息接受页
     */
    fun chatPageActivity(identify: String, shopNickName: String, shopId: Long, isFromGoods: Boolean, goodsData: String, type: Int = 1, shopUrl: String = ""): Postcard? {
        // Passing shopUrl selects this overload, which adds the shopUrl string (empty by default)
        // to the goods extras.
        return ARouter.getInstance()
            .build(ChatPath.PATH_CHAT_PAGE_ACTIVITY)
            .withString(ChatPath.PARAM_CHATPAGE_IDENTIFY, identify)
            .withString(ChatPath.PARAM_CHATPAGE_SHOPNICKNAME, shopNickName)
            .withInt(ChatPath.PARAM_CHATPAGE_TYPE, type)
            .withLong(ChatPath.PARAM_CHATPAGE_SHOPID, shopId)
            .withString(ChatPath.PARAM_CHATPAGE_GOODSJSON, goodsData)
            .withString(ChatPath.PARAM_CHATPAGE_SHOPURL, shopUrl)
            .withBoolean(ChatPath.PARAM_CHATPAGE_FROMGOODS, isFromGoods)
    }

    /**
     * 聊天信息接受页
     */
    fun chatPageActivity(identify: String, shopNickName: String, shopId: Long, isFromGoods: Boolean, goodsData: String, isExpress: Int, type: Int = 1): Postcard {
        // isExpress is stored under ChatPath.PARAM_CHATPAGE_ISEXPRESSFREE as an Int, and unlike
        // the other builders this one returns a non-null Postcard.
        return ARouter.getInstance()
            .build(ChatPath.PATH_CHAT_PAGE_ACTIVITY)
            .withString(ChatPath.PARAM_CHATPAGE_IDENTIFY, identify)
            .withString(ChatPath.PARAM_CHATPAGE_SHOPNICKNAME, shopNickName)
            .withInt(ChatPath.PARAM_CHATPAGE_TYPE, type)
            .withLong(ChatPath.PARAM_CHATPAGE_SHOPID, shopId)
            .withString(ChatPath.PARAM_CHATPAGE_GOODSJSON, goodsData)
            .withBoolean(ChatPath.PARAM_CHATPAGE_FROMGOODS, isFromGoods)
            .withInt(ChatPath.PARAM_CHATPAGE_ISEXPRESSFREE, isExpress)
    }
}
