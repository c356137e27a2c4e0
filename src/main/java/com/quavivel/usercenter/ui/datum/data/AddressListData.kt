/*
 * Holds one address record parsed from JSON by Gson; the annotated properties take camelCase
 * Kotlin names for capitalized JSON keys, while the unannotated ones keep names that must match
 * their JSON keys exactly.
 */
package com.quavivel.usercenter.ui.datum.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor, which Gson can
 * use; a key missing from the JSON then keeps its default, but an explicit JSON null still sets
 * the property to null.
 */
data class AddressListData(
    @SerializedName("AcceptName") var acceptName: String? = "",
    var AddTime: String? = "",
    @SerializedName("Address") var address: String? = "",
    @SerializedName("Area") var area: String? = "",
    var AreaCode: String? = "",
    var Doorplate: String? = "",
    var Email: String? = "",
    @SerializedName("Id") var id: Int? = 0,
    @SerializedName("IdentityCard") var identityCard: String? = "",
    @SerializedName("IdentityCardCode") var identityCardCode: String? = "",
    @SerializedName("IsDefault") var isDefault: Int? = 0,
    var IsDel: Int? = 0,
    var IsDistribution: Int? = 0,
    var Latitude: Double? = 0.0,
    var Longitude: Double? = 0.0,
    @SerializedName("Mobile") var mobile: String? = "",
    @SerializedName("PostCode") var postCode: String? = "",
    var Sex: String? = "",
    var Telphone: String? = "",
    var UpdateTime: String? = "",
    var UserId: Int? = 0,
    var UserRoleType: String? = "",
    var UserRoleValue: Int? = 0
)
