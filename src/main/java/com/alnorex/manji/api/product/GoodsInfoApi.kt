/*
 * Declares product endpoints spread over several services, each path beginning with its service
 * segment. They cover category navigation by area, paged recommended wares, a ware's spec and the
 * flash-sale goods list. Each call returns an Observable of a BaseResponse and is sent on
 * subscription.
 */
package com.alnorex.manji.api.product

import com.alnorex.manji.entity.product.AdvertNavigationInfo
import com.alnorex.manji.entity.product.FlashActivityShowInfo
import com.alnorex.manji.entity.product.WareRecommendInfo
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.GET
import retrofit2.http.Query

interface GoodsInfoApi {
    /**
     * categoryType is sent as 1 unless the caller passes another value.
     */
    @GET("coreservice/api/Category/GetOneCategoryNavigation")
    fun getOneCategoryNavigation(@Query("area") area:String,
    @Query("categoryType") categoryType :Int = 1):Observable<BaseResponse<ArrayList<AdvertNavigationInfo>>>

    /**
     * The page size goes out under the key pagePagesize and the session under sessionID; only the
     * annotation strings set these wire keys, and renaming the Kotlin parameters leaves them
     * unchanged.
     */
    @GET("commoditiesservice/api/GoodsInfo/WareRecommendListGet")
    fun wareRecommendListGet(@Query ("type") type: Int,@Query("searchCategoryIds") searchCategoryIds : String,
    @Query("pageIndex") pageIndex :Int,@Query("pagePagesize") pageSize :Int,
    @Query("sessionID") sessionID :String = CommonUtil.getSessionId()):Observable<BaseResponse<ArrayList<WareRecommendInfo>>>

    @GET("commoditiesservice/api/GoodsInfo/WareSpec")
    fun wareSpac (@Query("articleId") articleId :Long):Observable<BaseResponse<WareSpecInfo>>

    /**
     * 秒杀
     */
    @GET("activitiesservice/api/FlashActive/GetFlashGoodsList")
    fun getFlashGoodsList(@Query("purchase_types") purchaseTypes:Int = 1):Observable<BaseResponse<FlashActivityShowInfo>>
}
