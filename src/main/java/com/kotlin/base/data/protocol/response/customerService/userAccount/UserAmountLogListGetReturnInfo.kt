package com.kotlin.base.data.protocol.response.customerService.userAccount

import com.google.gson.annotations.SerializedName

//获取用户金额账变记录列表返回项
data class UserAmountLogListGetReturnInfo(
    @SerializedName("AddTime") var addTime: String?,
    @SerializedName("CompleteTime") var completeTime: String?,
    @SerializedName("Describe") var describe: String? /*账变金额*/,
    var ID: String?,
    @SerializedName("Logo") var logo: String?,
    @SerializedName("Name") var name: String? /*系统*/,
    @SerializedName("NewValue") var newValue: Double?,
    @SerializedName("OrderNo") var orderNo: String?,
    @SerializedName("OrderType") var orderType: String?,
    @SerializedName("Remark") var remark: String? /*账单备注*/,
    @SerializedName("StatusDescribe") var statusDescribe: String? /*已完成*/,
    @SerializedName("TransactionNo") var transactionNo: String?,
    @SerializedName("Transition") var transition: String? /*收入*/,
    @SerializedName("Type") var type: Int?,
    @SerializedName("TypeDescribe") var typeDescribe: String? /*账变类型描述*/,
    @SerializedName("Value") var value: Double?,
    var item_list: List<LogDetailListItemDto>?
)
