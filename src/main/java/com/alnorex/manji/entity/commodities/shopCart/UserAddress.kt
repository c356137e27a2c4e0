/*
 * Carries one saved delivery address, mapped by Gson from capitalized JSON keys, with recipient,
 * phone, area, identity card details and a default marker.
 */
package com.alnorex.manji.entity.commodities.shopCart

import com.google.gson.annotations.SerializedName

/**
 * addressID is the only non-nullable field, and isDefault is kept as a String rather than a
 * Boolean, so checks must compare its text.
 */
data class UserAddress(
    @SerializedName("AddressID") val addressID: Int,
    @SerializedName("AcceptName") val acceptName: String?,
    @SerializedName("Mobile") val mobile: String?,
    @SerializedName("IsDefault") val isDefault: String?,
    @SerializedName("Area") val area: String?,
    @SerializedName("Address") val address: String?,
    @SerializedName("IdentityCard") val identityCard: String?,
    @SerializedName("IdentityCardCode") val identityCardCode: String?
)
