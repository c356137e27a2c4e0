/*
 * Injectable wrapper that asks GoodsInfoApi for flash activity display info for one purchase type.
 * It returns the Observable from getFlashGoodsList unchanged.
 */
package com.alnorex.manji.logic.product.empty

import com.alnorex.manji.api.product.GoodsInfoApi
import com.alnorex.manji.entity.product.FlashActivityShowInfo
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse

import io.reactivex.Observable

import javax.inject.Inject

class GlobalShoppingRepository @Inject constructor() {
    fun getGlobalSpecialSale(purchaseTypes: Int): Observable<BaseResponse<FlashActivityShowInfo>> {
        return BaseClient.getApi(GoodsInfoApi::class.java)
                .getFlashGoodsList(purchaseTypes)
    }
}
