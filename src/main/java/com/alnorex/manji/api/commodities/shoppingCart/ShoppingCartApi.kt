/*
 * Retrofit endpoints for the goods cart count and for the gift card cart: adding, listing,
 * counting, editing and deleting. Paths are built from the PREFIX constant, except the cart count
 * path, which spells out the service name and a ShoppingCart segment. Goods are added with an
 * AddCartParameter body, gift cards with form fields, and deletion uses a GiftCardClearBean body.
 */
package com.alnorex.manji.api.commodities.shoppingCart

import com.alnorex.manji.entity.commodities.shopCart.GiftCardListBean
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.GiftCardClearBean
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ShoppingCartApi {

    /**
     * PREFIX is a compile-time constant, so it can be placed inside the annotation path strings;
     * changing it moves every path that uses it, but not the cart count path.
     */
    companion object {
        //购物车 微服务名称
        private const val PREFIX = "APIForWAPUI"
    }

    /**
     * 购物车 添加商品
     *
     * @param body [AddCartParameter]
     * @return
     */
    @POST("$PREFIX/api/shoppingCart/AddGoodsCart")
    fun goodsCartAdd(
        @Body body: AddCartParameter
    ): Observable<BaseResponse<Any>>

    /**
     * 购物车商品数量
     *
     * @param sessionId
     * @return
     */
    @GET("APIForWAPUI/api/ShoppingCart/GetCartCount")
    fun usersGoodsCartCount(
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<Int>>


    /**
     * 获取礼品卡购物车
     *
     */
    @GET("$PREFIX/api/shoppingCart/GetCardShoppingList")
    fun shopCartList(
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<List<GiftCardListBean>>>

    /**
     * 获取礼品卡车数量
     *
     */
    @GET("$PREFIX/api/shoppingCart/GetCardShoppingCount")
    fun getGiftCardCount(
        @Query("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<Int>>

    /**
     * 添加商品到礼品卡购物车
     * $PREFIX/api/shoppingCart/TakeIntoShoppingCart
     */
    @FormUrlEncoded
    @POST("$PREFIX/api/shoppingCart/TakeIntoShoppingCart")
    fun addGiftCard(
        @Field("articleId") articleId: Long,
        @Field("goodsId") goodsId: Long,
        @Field("quantity") quantity: Int,
        @Field("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<Any>>

    /**
     * 编辑礼品卡数量
     * EditCardShoppingQuantity
     */
    @FormUrlEncoded
    @POST("$PREFIX/api/shoppingCart/EditCardShoppingQuantity")
    fun editGiftCard(
        @Field("Id") cartId: String, @Field("goodsId") goodsId: Long, @Field("quantity") quantity: Int, @Field("sessionId") sessionId: String = CommonUtil.getSessionId()
    ): Observable<BaseResponse<Any>>

    /**
     * 删除购物车中的礼品卡
     * $PREFIX/api/shoppingCart/DeleteCardShoppingList
     */
    @POST("$PREFIX/api/shoppingCart/DeleteCardShoppingList")
    fun deleteGiftCard(
        @Body bean: GiftCardClearBean
    ): Observable<BaseResponse<Any>>
}
