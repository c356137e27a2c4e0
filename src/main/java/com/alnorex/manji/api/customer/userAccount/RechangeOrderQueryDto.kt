package com.alnorex.manji.api.customer.userAccount

import com.alnorex.manji.api.BaseRequest

/*
*
*充值的bean
**/
data class RechangeOrderQueryDto(
        var amount: Double
) :
        BaseRequest()
