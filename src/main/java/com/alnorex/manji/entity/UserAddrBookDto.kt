/*
 * Holds one user address-book record as a mutable data class. Every property is nullable with a
 * non-null default, so an instance can be created empty and filled field by field afterwards.
 */
package com.alnorex.manji.entity

/**
 * Since every parameter has a default, Kotlin also generates a no-argument constructor; equals,
 * hashCode, toString and copy cover all twenty-three properties.
 */
data class UserAddrBookDto(
        var Id: Int? = 0,
        var UserId: Int? = 0,
        var UserRoleType: String? = "",
        var UserRoleValue: Int? = 0,
        var AcceptName: String? = "",
        var Area: String? = "",
        var Address: String? = "",
        var Mobile: String? = "",
        var Telphone: String? = "",
        var Email: String? = "",
        var PostCode: String? = "",
        var IsDefault: Int? = 0,
        var AddTime: String? = "",
        var IsDel: Int? = 0,
        var Longitude: Int? = 0,
        var Latitude: Int? = 0,
        var IsDistribution: Int? = 0,
        var Sex: String? = "",
        var Doorplate: String? = "",
        var UpdateTime: String? = "",
        var IdentityCard: String? = "",
        var IdentityCardCode: String? = "",
        var AreaCode: String? = ""
)
