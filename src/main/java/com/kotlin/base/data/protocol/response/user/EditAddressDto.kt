package com.kotlin.base.data.protocol.response.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 编辑地址Dto类
 * @property id Int
 * @property address String
 * @property area String
 * @property isDefault Int
 * @property postCode String
 * @property mobile String
 * @property name String
 * @property Type String
 * @property IdentityCard String
 * @property IdentityCardCode String
 * @property selectAddress String
 * @property selectAreaCode String
 */
data class EditAddressDto(
    var id: Int = 0,
    var name: String = "",
    var address: String = "",
    var area: String = "",
    var isDefault: Int = 0,
    var postCode: String = "",
    var mobile: String = "",
    @SerializedName("Type") var type: String = "",
    @SerializedName("IdentityCard") var identityCard: String = "",
    @SerializedName("IdentityCardCode") var identityCardCode: String = "",
    var selectAddress: String = "",
    var selectAreaCode: String = ""
) : Serializable
