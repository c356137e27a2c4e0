/*
 * Callback contract for a global purchase home child screen, with one method per page template
 * (banners, menus, goods lists, grids, flash sales), each given a HomePageData. It also reports
 * flash activity lists, recommendation text, cart and spec results, and the server error and empty
 * data states.
 */
package com.alnorex.manji.logic.global.presenter.view

import com.alnorex.manji.entity.WareInfo
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.presenter.view.BaseView

interface GlobalPurchaseHomeChildView : BaseView {

    fun showGlobal3dBanner(it: HomePageData)
    fun showGlobalSearchEntrance(it: HomePageData)
    //广告轮播
    fun showGlobalTopBanner(it: HomePageData)
    fun showGlobal3dCard(it: HomePageData)
    //双列商品展示
    fun showGlobalGoodsList(it: HomePageData)
    // 一图一列
    fun showGlobalOneColumnGoodsList(it: HomePageData)
    //横向滚动专辑
    fun showGlobalRollingGoods(it: HomePageData)
    // 魔方九宫格
    fun showGlobalCrossTemplate(it: HomePageData)
    //魔方九宫格(4个）
    fun showGlobalFloorTemplate(it: HomePageData)
    /**
     * 新品限时购
     */
    fun showGlobalFlashShopping(it: HomePageData)

    /**
     * 顶部菜单
     */
    fun showGlobalTopMenu(it: HomePageData)
    /**
     * This and the next method share one signature, so each caller must pick the variant its
     * template needs.
     */
    fun showGlobalMenuGoodsList(it: HomePageData)
    fun showGlobalMenuGoodsList2(it: HomePageData)
    fun showGlobalServiceItem(it: HomePageData)

    //九宫格图标
    fun showSudokuLayoutTemplate(it: HomePageData)
    fun showSudokuLayoutTemplate1(it: HomePageData)
    fun showGlobalMiniBanner(it: HomePageData)

    /**
     * 限时活动商品列表
     */
    fun showFlashActiveListResult(it: List<WareInfo>?, load: Boolean)

    fun recommendResult(recommend: String)
    //添加商品到购物车结果

    fun showAddShopCartResult()
    /**
     * articleId travels with the spec info so the view knows which item the specs belong to.
     */
    fun showWareSpaceResult(it: WareSpecInfo, articleId: Long)

    /**
     * Server failure and empty data are reported through separate callbacks, so the view can show
     * a different state for each.
     */
    fun showServerErrorResult()
    fun showEmptyDataResult()



}
