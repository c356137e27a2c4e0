/*
 * Sends search-related requests and routes each reply to the matching SearchView callback. Every
 * method follows one path: get SearchApi from ClientSearch, call one endpoint with the given body,
 * and hand the observable to the inherited fetchData with a listener that forwards the decoded
 * model. The calls are independent and share no state besides the attached view. Because each
 * listener uses view?., a reply that arrives after the view is gone is dropped without error.
 */
package com.alnorex.manji.logic.main

import com.alnorex.manji.api.search.SearchApi
import com.alnorex.manji.bases.BasePresenter
import com.alnorex.manji.entity.search.CustomRecommend
import com.alnorex.manji.entity.search.CustomerRecommend
import com.alnorex.manji.entity.search.IsShowShopOrGlobal
import com.alnorex.manji.entity.search.Parameter
import com.alnorex.manji.entity.search.PreFix
import com.alnorex.manji.entity.search.RightTagBody
import com.alnorex.manji.entity.search.SearchData
import com.alnorex.manji.entity.search.SearchRightTag
import com.alnorex.manji.entity.search.ShowShopOrGlobalBody
import com.alnorex.manji.logic.search.SearchView
import com.alnorex.manji.utils.RxUtil
import com.kotlin.base.data.net.ClientSearch

class SearchPresenter : BasePresenter<SearchView>() {
    fun one(body: CustomRecommend) {
        val observable = ClientSearch
                .getApi(SearchApi::class.java)
                .oneApi(body)
        fetchData(observable,
                object : RxUtil.OnNextListener<CustomerRecommend> {
                    override fun onNext(model: CustomerRecommend) {
                        view?.recommendResult(model)
                    }
                }
                ,false)
    }
    /**
     * preFix and recommend take the same Parameter type but call different endpoints and report to
     * different callbacks: prefix results here, full search data in recommend.
     */
    fun preFix(par: Parameter) {
        val observable = ClientSearch
                .getApi(SearchApi::class.java)
                .preFix(par)
        fetchData(observable,
                object : RxUtil.OnNextListener<PreFix> {
                    override fun onNext(model: PreFix) {
                      view?.preFixResult(model)
                    }
                }
                ,false)
    }

    fun recommend(par: Parameter) {
        val observable = ClientSearch
                .getApi(SearchApi::class.java)
                .recommend(par)
        fetchData(observable,
                object : RxUtil.OnNextListener<SearchData> {
                    override fun onNext(model: SearchData) {
                        view?.searchResult(model)
                    }
                }
                ,false)
    }

    fun isShowJumpPageSearch(body: ShowShopOrGlobalBody) {
        val observable = ClientSearch
                .getApi(SearchApi::class.java)
                .isShowJumpPageSearch(body)
        fetchData(observable,
                object : RxUtil.OnNextListener<IsShowShopOrGlobal> {
                    override fun onNext(model: IsShowShopOrGlobal) {
                        // The query string from the request body is sent back with the answer, so
                        // the view can tell which query this result belongs to.
                        view?.isShowResult(body.queryStr,model)
                    }
                }
                ,false)
    }
    /**
     * The endpoint called is querySuggestAssociate, while the result goes to rightTagResult.
     */
    fun querySuggestTag(body: RightTagBody) {
        val observable = ClientSearch
                .getApi(SearchApi::class.java)
                .querySuggestAssociate(body)
        fetchData(observable,
                object : RxUtil.OnNextListener<SearchRightTag> {
                    override fun onNext(model: SearchRightTag) {
                        view?.rightTagResult(model)
                    }
                }
                ,false)
    }
}
