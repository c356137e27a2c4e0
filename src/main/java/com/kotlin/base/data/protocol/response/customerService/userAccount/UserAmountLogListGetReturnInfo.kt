package com.kotlin.base.data.protocol.response.customerService.userAccount

//获取用户金额账变记录列表返回项
data class UserAmountLogListGetReturnInfo(
    var AddTime: String?,
    var CompleteTime: String?,
    var Describe: String? /*账变金额*/,
    var ID: String?,
    var Logo: String?,
    var Name: String? /*系统*/,
    var NewValue: Double?,
    var OrderNo: String?,
    var OrderType: String?,
    var Remark: String? /*账单备注*/,
    var StatusDescribe: String? /*已完成*/,
    var TransactionNo: String?,
    var Transition: String? /*收入*/,
    var Type: Int?,
    var TypeDescribe: String? /*账变类型描述*/,
    var Value: Double?,
    var item_list: List<LogDetailListItemDto>?
)
