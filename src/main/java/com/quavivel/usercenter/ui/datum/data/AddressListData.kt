package com.quavivel.usercenter.ui.datum.data

/**
 * Every field is nullable with a non-null default, so a no-argument instance can be built and
 * later filled; values can still be null when explicitly assigned, so callers should check.
 */
data class AddressListData(
    var AcceptName: String? = "",
    var AddTime: String? = "",
    var Address: String? = "",
    var Area: String? = "",
    var AreaCode: String? = "",
    var Doorplate: String? = "",
    var Email: String? = "",
    var Id: Int? = 0,
    var IdentityCard: String? = "",
    var IdentityCardCode: String? = "",
    var IsDefault: Int? = 0,
    var IsDel: Int? = 0,
    var IsDistribution: Int? = 0,
    var Latitude: Double? = 0.0,
    var Longitude: Double? = 0.0,
    var Mobile: String? = "",
    var PostCode: String? = "",
    var Sex: String? = "",
    var Telphone: String? = "",
    var UpdateTime: String? = "",
    var UserId: Int? = 0,
    var UserRoleType: String? = "",
    var UserRoleValue: Int? = 0
)
