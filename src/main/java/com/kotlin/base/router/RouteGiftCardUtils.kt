/*
 * Builds ARouter postcards for gift card pages. Nothing here starts navigation, so callers
 * navigate or add more extras themselves.
 */
package com.kotlin.base.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * <b>功能描述：</b>礼品卡相关页面路由
 */
object RouteGiftCardUtils {

    /**
     * Omitted arguments still go into the extras, as empty strings under both keys.
     */
    fun orderLogisticsActivity(orderNo: String = "", payWord: String = ""): Postcard? =
            ARouter.getInstance().build("/see_card_password/activity")
                    .withString("orderNo", orderNo)
                    .withString("payWord", payWord)

    fun giftCardListActivity(): Postcard =
            ARouter.getInstance().build("/gift_card_list/activity")

    fun bindGiftCardActivity(giftCard: String = ""): Postcard =
            ARouter.getInstance().build("/bind_gift_card/activity")
                    .withString("giftCard", giftCard)


}
