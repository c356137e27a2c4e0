/*
 * Fetches the shopping cart over the network: getMyShopCart asks BaseClient for a ShopCartApi
 * implementation on every call and returns its Observable of BaseResponse-wrapped ShopCareData
 * lists unchanged.
 */
package com.alnorex.manji.logic.main.shopcart.repository

import com.alnorex.manji.logic.main.shopcart.api.ShopCartApi
import com.alnorex.manji.logic.main.shopcart.entity.ShopCareData
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse

import io.reactivex.Observable

import javax.inject.Inject

class ShortCartRepository
@Inject constructor() {

    fun getMyShopCart(): Observable<BaseResponse<List<ShopCareData>>> {
        return BaseClient.getApi(ShopCartApi::class.java).getMyShopCart()
    }

}
