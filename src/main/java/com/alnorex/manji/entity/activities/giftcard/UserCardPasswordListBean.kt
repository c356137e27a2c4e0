/*
 * Read-only record of one card: ids, integer faceValue and lastAmount, validity start and end as
 * strings, status and remark, all nullable.
 */
package com.alnorex.manji.entity.activities.giftcard

data class UserCardPasswordListBean(
    val cardId: String?,
    val faceValue: Int?,
    val lastAmount: Int?,
    val cardCode: String?,
    val cardPassword: String?,
    val validDateStart: String?,
    val validDateEnd: String?,
    val status: Int?,
    val remark: String?
)
