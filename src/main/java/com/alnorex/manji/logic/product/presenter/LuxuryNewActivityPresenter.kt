/*
 * Loads the luxury page layout from the home-page API and shows it section by section. Each
 * successful response is cached in ACache under "luxury", and that snapshot is shown instead when
 * a later request fails. showData routes every section to a view method chosen by its
 * templateType. A separate search request fetches recommend words and hands the first hit's words
 * to the view.
 */
package com.alnorex.manji.logic.product.presenter

import android.annotation.SuppressLint

import com.alnorex.manji.api.home.HomePageApi
import com.alnorex.manji.api.search.SearchApi
import com.alnorex.manji.cache.ACache
import com.alnorex.manji.entity.search.CustomRecommend
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.product.presenter.view.LuxuryNewActivityView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.net.ClientSearch
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.EmptyUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import javax.inject.Inject

class LuxuryNewActivityPresenter @Inject constructor() : BasePresenter<LuxuryNewActivityView>() {

    fun loadData(aCache: ACache){
        // The cache is read before the request starts, so onError falls back to the copy stored by
        // an earlier successful load, not to anything written during this call.
        val cache = aCache.getAsObject("luxury")
        val observable = BaseClient.getApi(HomePageApi::class.java).queryLuxuryGoods()
        execute(observable, object : BaseObserver<BaseResponse<List<HomePageData>?>>(mView) {
            override fun onNext(t: BaseResponse<List<HomePageData>?>) {
                // Each successful response replaces the cached copy before it is shown, so the
                // fallback is always the latest good layout.
                aCache.put("luxury", t as Serializable)
                showData(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                val value = cache
                // With no earlier successful load there is nothing to show, so the view is told
                // about the error instead.
                if (value != null) {
                    showData(value as BaseResponse<List<HomePageData>?>)
                } else {
                    mView?.queryLuxuryDataErrorResult()
                }
            }
        }, mView?.viewLifecycle)
    }

    /**
     * Sections reach the view in list order, one call per item. Items with a null templateType or
     * a type not listed below are skipped without notice, so a new server template needs its own
     * branch here and a matching view method.
     */
    fun showData(t: BaseResponse<List<HomePageData>?>) {
        t.data?.forEach {
            it.templateType?.let { type ->
                when (type) {
                    "luxury_top_banner" -> mView?.showLuxuryTopBanner(it)
                    "luxury_3d_banner" -> mView?.showLuxury3dBanner(it)
                    "luxury_4column_image" -> mView?.showLuxury4ColumnImage(it)
                    "luxury_1column_image" -> mView?.showLuxury1ColumnImage(it)
                    "luxury_cross_image" -> mView?.showLuxuryCrossImage(it)
                    "luxury_1column_goods" -> mView?.showLuxury1ColumnGoods(it)
                    "luxury_2column_goods" -> mView?.showLuxury2ColumnGoods(it)
                    "luxury_rolling_goods" -> mView?.showLuxuryRollingGoods(it)
                    "luxury_classification_menu" -> mView?.showLuxuryClassificationMenu(it)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun recommend( par:CustomRecommend) {
        // The request runs on the io scheduler and its result arrives on the main thread; unlike
        // loadData it does not go through execute or a BaseObserver.
        ClientSearch.getApi(SearchApi::class.java).oneApi(par)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            // Only the first and fourth components of the response are used: the
                            // status code and the payload.
                            val (code, _, _, data) = it
                            // Words are reported only when the code is "10000" and both data and
                            // its hits are non-empty; any other response, and any failure, leads
                            // to no view call at all.
                            if (code == "10000" && EmptyUtils.isNotEmpty(data)&&EmptyUtils.isNotEmpty(data?.hits)){
                                // Only the first hit is read; a missing _source or recommend_words
                                // gives an empty string, which is still passed to the view.
                                val words = data?.hits?.get(0)?._source?.recommend_words?:""
                                mView?.recommendResult(words)
                            }
                        },
                        Consumer<Throwable> { }
                )
    }

}
