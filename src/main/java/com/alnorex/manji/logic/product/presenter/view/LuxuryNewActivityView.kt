package com.alnorex.manji.logic.product.presenter.view

import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.kotlin.base.presenter.view.BaseView

/**
 * describe: 奢品界面数据 view
 */
interface LuxuryNewActivityView : BaseView {

    /**
     * 推荐 channelViewGenre
     */
    fun recommendResult(recommend: String)

    /**
     * 奢品 .. banner
     */
    fun showLuxuryTopBanner(data: HomePageData)

    /**
     * 奢品 .. 金刚菜单
     */
    fun showLuxuryClassificationMenu(data: HomePageData)

    /**
     * 奢品 .. 专题页: 跨屏滑动, 品牌推广
     */
    fun showLuxuryCrossImage(data: HomePageData)

    /**
     * 奢品 .. 公告滚动
     */
    fun showLuxuryRollingGoods(data: HomePageData)

    /**
     * 奢品 .. 一列商品展示
     */
    fun showLuxury1ColumnGoods(data: HomePageData)

    /**
     * 奢品 .. 一列图片展示
     */
    fun showLuxury1ColumnImage(data: HomePageData)

    /**
     * 奢品 .. 两列商品展示
     */
    fun showLuxury2ColumnGoods(data: HomePageData)

    /**
     * 奢品 .. 四列图片展示
     */
    fun showLuxury4ColumnImage(data: HomePageData)

    /**
     * 奢品 .. 3D Banner
     */
    fun showLuxury3dBanner(data: HomePageData)

    /**
     * 奢品 .. 下拉刷新错误
     */
    fun queryLuxuryDataErrorResult()

}
