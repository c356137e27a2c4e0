/*
 * Interface the home page view implements to receive results for home sections, dislike reasons,
 * paged recommendations, dislike removal and the user session. Every method has an empty default
 * body, so an implementer overrides only the callbacks it needs, including the BaseView loading
 * and finish hooks.
 */
package com.alnorex.manji.logic.main.home.presenter.view

import com.alnorex.manji.entity.customer.user.UserSession
import com.alnorex.manji.logic.main.home.data.entity.HomeDislike
import com.alnorex.manji.logic.main.home.data.entity.HomeFooterGoods
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

/**
 * 首页
 */

interface HomePageView : BaseView {
    fun queryHomeDataResult(result: List<HomePageData>?) = Unit
    fun queryHomeDataErrorResult() = Unit
    fun queryReasonDataResult(result: BaseResponse<List<HomeDislike>>?) = Unit
    /**
     * isLoadMore separates a follow-up page from a first load, so the implementer can append
     * rather than replace.
     */
    fun recommendationResult(isLoadMore: Boolean, result: BaseResponse<List<HomeFooterGoods>>?) = Unit
    fun removeDislikeResult(result: Boolean) = Unit
    fun userSessionResult(result: UserSession) = Unit

    override fun showLoading() = Unit
    override fun hideLoading() = Unit
    override fun finishActivity() = Unit

}
