package com.kotlin.base.data.protocol.response.user

import java.io.Serializable

/**
 * 银行信息查询Dto
 * @property accountNumber String
 * @property cardType String
 * @property identificationNumber String
 * @property accountName String
 * @property bankTypeID Int
 * @property sessionId String
 */
data class BankInfoQueryDto(
    var accountName: String? = "",
    var accountNumber: String? = "",
    var bankID: Int? = 0,
    var bankTypeID: Int? = 0,
    var cardType: String? = "",
    var cvN2: String? = "",
    var identificationNumber: String? = "",
    var phoneNumber: String? = "",
    var sessionId: String? = "",
    var validDate: String? = ""
) : Serializable
