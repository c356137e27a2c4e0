/*
 * Holds the four raw responses of the similar-goods load so they can reach the view together as
 * one zip result.
 */
package com.alnorex.manji.logic.product.presenter

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.commodities.WareDetailArticleInfoExDto
import com.kotlin.base.data.protocol.response.commodities.WareDetailArticleShopInfoExDto
import com.kotlin.base.data.protocol.response.esnest.WareInfo

/**
 * The parameter order matters, because the zip lambda fills these fields by position.
 */
data class SimilarGoodsViewModel(

        var sameStoreSimilarModel : BaseResponse<List<WareInfo>>,

        var similarModel : BaseResponse<List<WareInfo>>,

        var goodInfo : BaseResponse<WareDetailArticleInfoExDto>,

        var shopInfo: BaseResponse<WareDetailArticleShopInfoExDto>
)
