package com.kotlin.base.data

import com.kotlin.base.utils.XLog

/**
 * 错误信息解析
 */

fun gsonError(path: String, type: String, realText: String) {
    XLog.e("数据异常", "解析 json 错误：字段 $path, 期望类型 $type, 实际值 [$realText]")
}
