package com.alnorex.manji.entity.customer.userCard

/**
 * Every property has a default, so a payload that leaves fields out still builds an instance.
 */
data class UserCardButtonListData(
    var ButtonCode: Int = 0,
    var ButtonImg: String = "",
    var ButtonContent: String = "",
    var ButtonRemak: String = "",
    var ButtonValue: String = "",
    var ButtonUrl: String = ""
)
