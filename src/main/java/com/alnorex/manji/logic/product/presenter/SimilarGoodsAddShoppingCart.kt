/*
 * Holds an add-to-cart response together with the cart-count response that accompanies it.
 */
package com.alnorex.manji.logic.product.presenter

import com.kotlin.base.data.protocol.BaseResponse

data class SimilarGoodsAddShoppingCart(
        var addCartResult:BaseResponse<out Any>,
        var cartNumberResult:BaseResponse<Int>
)
