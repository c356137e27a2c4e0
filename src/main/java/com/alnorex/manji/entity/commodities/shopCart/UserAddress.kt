package com.alnorex.manji.entity.commodities.shopCart

/**
 * AddressID is non-nullable while IsDefault is held as a String, not a Boolean.
 */
data class UserAddress(
    val AddressID: Int,
    val AcceptName: String?,
    val Mobile: String?,
    val IsDefault: String?,
    val Area: String?,
    val Address: String?,
    val IdentityCard: String?,
    val IdentityCardCode: String?
)
