/*
 * Builds ARouter postcards for goods, flash purchase, classification, search and similar-goods
 * pages. Most pages get their inputs as extras. manJiFlashPurchaseActivity is different: it posts
 * its argument object as a sticky EventBus event instead of adding extras. Callers start
 * navigation from the returned postcard.
 */
package com.kotlin.base.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.enumeration.ClassifyType
import com.kotlin.base.enumeration.FlashPurchaseType
import org.greenrobot.eventbus.EventBus

object RouteGoodsUtils {


    @JvmOverloads
    fun goodsDetailActivity(articleId: Long, shareId: String = ""): Postcard =
            ARouter.getInstance().build("/goods/goods_detail_activity")
                    .withLong("id", articleId)
                    .withString("shareid", shareId)


    /**
     * Delivered through a sticky EventBus event, not as extras. By default it uses the flashsales
     * channel and the Platform type.
     */
    data class ManJiFlashPurchaseActivityArguments(
            var activityCode: String = "",
            var channel: String = "flashsales",
            var fromActivity: FlashPurchaseType = FlashPurchaseType.Platform
    )

    fun manJiFlashPurchaseActivity(arguments: ManJiFlashPurchaseActivityArguments): Postcard = ARouter.getInstance().build("/goods/ManJiFlashPurchaseActivity")
            .let {
                // The sticky post happens when the postcard is built, not when navigation runs, so
                // a later subscriber still gets it even if navigation is delayed. A newer post of
                // the same class replaces it.
                EventBus.getDefault()
                    .postSticky(arguments)
                it
            }


    fun preferentialProductActivity(
            channel: String
    ): Postcard = ARouter
        .getInstance()
        .build("/goods/PreferentialProductActivity")
        .withString(
            "channel",
            channel
        )

    /**
     * 闪购提醒
     * */

    fun flashPurchaseRemindActivity(): Postcard = ARouter
        .getInstance()
        .build("/goods/FlashPurchaseRemindActivity")


    /**
     * 分类二级页面
     * */

    fun classifyFragment(arguments: ClassifyType): Postcard = ARouter
        .getInstance()
        .build("/goods/ClassifyFragment")
        .withInt("classifyType", arguments.type)

    /**
     * 分类一级页面
     * */

    fun classifyActivity(): Postcard = ARouter
        .getInstance()
        .build("/goods/ClassifyActivity")


    /**
     * 商品或店铺搜索页面
     * */

    fun shopOrGoodsSearchActivity(
            searchType: String
    ): Postcard = ARouter
        .getInstance()
        .build("/goods/ShopOrGoodsSearchActivity")
        .withString(
            "searchType",
            searchType
        )


    /**
     * 相似商品页面
     * */

    fun similarGoodsActivity(
            articleId: Long
    ): Postcard = ARouter
        .getInstance()
        .build("/goods/SimilarGoodsActivity")
        .withLong(
            "articleId",
            articleId
        )

}
