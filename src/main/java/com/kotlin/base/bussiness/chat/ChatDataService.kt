/*
 * ARouter provider interface for the chat module; both methods take no arguments and return Unit.
 */
package com.kotlin.base.bussiness.chat

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @Description 聊天文件模块对外数据服务类接口
 */
interface ChatDataService : IProvider {

    fun getUnRead()

    fun getPlatformNewMsg()
}
