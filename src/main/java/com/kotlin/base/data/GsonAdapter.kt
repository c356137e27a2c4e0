/*
 * Sends Double, Int and String fields, boxed or primitive, to the lenient adapters in this package
 * and returns null for every other type, so Gson uses its own adapter for those. gsonError is the
 * shared logger those adapters call when a value cannot be converted.
 */
package com.kotlin.base.data

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.kotlin.base.utils.XLog

/**
 * 错误信息解析
 */

fun gsonError(path: String, type: String, realText: String) {
    XLog.e("数据异常", "解析 json 错误：字段 $path, 期望类型 $type, 实际值 [$realText]")
}

/**
 * 容错解析：Double/Int/String 字段交给 DoubleAdapter/IntAdapter/StringNullAdapter，其余类型用 Gson 默认解析
 */
class GsonAdapter : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? = when (type.rawType) {
        Double::class.javaObjectType, Double::class.javaPrimitiveType -> DoubleAdapter()
        Int::class.javaObjectType, Int::class.javaPrimitiveType -> IntAdapter()
        String::class.java -> StringNullAdapter()
        else -> null
    } as TypeAdapter<T>?
}
