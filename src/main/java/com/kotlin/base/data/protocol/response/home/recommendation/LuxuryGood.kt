/*
 * Models one recommended luxury product from a JSON response, with each property nullable and
 * given a default value.
 */
package com.kotlin.base.data.protocol.response.home.recommendation

import com.google.gson.annotations.SerializedName

data class LuxuryGood(
  var ActiveStock: Int? = 0,
  var ActivityTag: List<String?>? = emptyList(),
  var ArticleSubTitle: String? = "",
  var Discount: String? = "",
  var GiftRule: String? = "",
  var ID: Long? = 0,
  @SerializedName("Img") var img: String? = "",
  var IsExpressFee: Int? = 0,
  var MarketPrice: Double? = 0.0,
  @SerializedName("Price") var price: Double? = 0.0,
  var SalesCount: String? = "",
  var SendCity: String? = "",
  var Stock: Int? = 0,
  @SerializedName("Title") var title: String? = ""
)
