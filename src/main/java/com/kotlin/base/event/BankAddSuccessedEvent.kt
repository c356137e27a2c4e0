package com.kotlin.base.event

/**
 * 描述　: 添加银行卡事件
 */
class BankAddSuccessedEvent(var bankId:String)
