/*
 * Declares Retrofit POST endpoints for search recommendations, custom recommendations, prefix
 * suggestions, associated tags and whether to show a shop-or-global jump page. Each call sends its
 * argument as the request body and returns an RxJava Observable that emits the parsed response.
 * Nothing is sent until the Observable is subscribed.
 */
package com.alnorex.manji.api.search

import com.alnorex.manji.entity.search.CustomRecommend
import com.alnorex.manji.entity.search.CustomerRecommend
import com.alnorex.manji.entity.search.IsShowShopOrGlobal
import com.alnorex.manji.entity.search.Parameter
import com.alnorex.manji.entity.search.PreFix
import com.alnorex.manji.entity.search.RightTagBody
import com.alnorex.manji.entity.search.SearchData
import com.alnorex.manji.entity.search.SearchRightTag
import com.alnorex.manji.entity.search.ShowShopOrGlobalBody
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchApi {

    /**
     * The path is built from PREFIX, which must be a compile-time constant so it can be used
     * inside an annotation.
     */
    @POST("${SearchApi.PREFIX}recommend")
    fun recommend(@Body parameter: Parameter): Observable<SearchData>

    @POST("${SearchApi.PREFIX}customRecommend")
    fun oneApi(@Body customRecommend: CustomRecommend): Observable<CustomerRecommend>


    @POST("elastic/shop/searchSuggest/suggest")
    fun preFix(@Body parameter: Parameter): Observable<PreFix>

    @POST("elastic/shop/searchSuggest/querySuggestAssociate")
    fun querySuggestAssociate(@Body body: RightTagBody): Observable<SearchRightTag>

    @POST("elastic/shop/searchSuggest/isShowJumpPageSearch")
    fun isShowJumpPageSearch(@Body body: ShowShopOrGlobalBody): Observable<IsShowShopOrGlobal>

    companion object {

        private const val PREFIX = "elastic/search/input/"
    }

}
