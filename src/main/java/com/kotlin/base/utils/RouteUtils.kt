/*
 * Builds ARouter Postcards for shared pages, each with a fixed route path and the extra keys that
 * page reads. Every method except lookBigImages returns its Postcard without navigating, so the
 * caller decides when to call navigation; lookBigImages navigates at once. Some keys differ from
 * the parameter names: searchKey is sent as hotSearchStr, jumpType as type and searchPageType as
 * pageType. A null searchType sends a null string and a null searchPageType sends 0. JvmOverloads
 * gives Java callers the shorter forms, for example webActivity sending navigationType "0".
 */
package com.kotlin.base.utils

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.data.protocol.response.home.shopcart.DeleteShopCartBody
import com.kotlin.base.enumeration.SearchPageType
import com.kotlin.base.enumeration.SearchType
import com.kotlin.base.router.RouterPath

/**
 * Postcards for the shared pages in RouterPath; the extra keys are the ones the target pages read.
 */
object RouteUtils {

    /**
     * 主页，index 为要显示的底部 tab
     */
    fun mainActivity(index: Int): Postcard = ARouter.getInstance().build(RouterPath.MAIN)
            .withInt("index", index)

    /**
     * 网页，navigationType 0 显示标题栏 1 隐藏
     */
    @JvmOverloads
    fun webActivity(url: String?, title: String?, navigationType: String? = "0"): Postcard =
            ARouter.getInstance().build(RouterPath.WEB_ACTIVITY)
                    .withString("url", url)
                    .withString("title", title)
                    .withString("navigationType", navigationType)

    /**
     * Uses the same url key as webActivity but a different route, and sends no title or navigation
     * type.
     */
    fun superWebViewActivity(url: String?): Postcard = ARouter.getInstance().build(RouterPath.WebPath.WEB_ACT)
            .withString("url", url)

    /**
     * 搜索页面，searchKey 为热搜词，jumpType 1 商品 2 商家
     */
    @JvmOverloads
    fun searchActivity(
            searchKey: String? = "",
            placeholder: String? = "",
            menuId: Int = 0,
            jumpType: Int = 1,
            tag: Int = 0,
            searchType: SearchType? = SearchType.DEFAULT,
            searchPageType: SearchPageType? = SearchPageType.DEFAULT
    ): Postcard = ARouter.getInstance().build(RouterPath.SEARCH_ACTIVITY)
            .withString("hotSearchStr", searchKey)
            .withString("placeholder", placeholder)
            .withInt("menuId", menuId)
            .withInt("type", jumpType)
            .withInt("tag", tag)
            .withString("searchType", searchType?.type)
            .withInt("pageType", searchPageType?.type ?: 0)

    /**
     * Carries no extras.
     */
    fun allApplyActivity(): Postcard = ARouter.getInstance().build(RouterPath.ALL_APPLY_ACTIVITY)

    /**
     * 收银台
     */
    fun cashierActivity(queryNo: String, cartBody: DeleteShopCartBody?, nextWebUrl: String, backWebUrl: String): Postcard =
            ARouter.getInstance().build(RouterPath.CashierActivity)
                    .withString("queryNo", queryNo)
                    .withSerializable("cartBody", cartBody)
                    .withString("nextWebUrl", nextWebUrl)
                    .withString("backWebUrl", backWebUrl)

    /**
     * 图片预览，从第 position 张开始
     */
    @JvmOverloads
    fun lookBigImages(position: Int, urls: List<String>, showSave: Boolean = true, showIndicator: Boolean = true) {
        // The list is copied into an ArrayList because withStringArrayList takes that type.
        // position is the starting index into urls, and showSave and showIndicator default to
        // true.
        ARouter.getInstance().build(RouterPath.BIG_IMAGE)
                .withInt("position", position)
                .withStringArrayList("urls", ArrayList(urls))
                .withBoolean("showSave", showSave)
                .withBoolean("showIndicator", showIndicator)
                .navigation()
    }
}
