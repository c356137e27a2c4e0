/*
 * Gives one emptiness test across nullable text, collections, maps, arrays and SparseArray, and
 * isNotEmpty is its exact negation.
 */
package com.kotlin.base.utils

import android.util.SparseArray

/**
 * 判空工具：null、空字符序列、空集合/Map/数组/SparseArray 都算空。
 */
object EmptyUtils {

    /**
     * Primitive arrays such as IntArray don't match Array<*>, so like any other non-null type they
     * give false.
     */
    fun isEmpty(obj: Any?): Boolean = when (obj) {
        null -> true
        is CharSequence -> obj.isEmpty()
        is Collection<*> -> obj.isEmpty()
        is Map<*, *> -> obj.isEmpty()
        is Array<*> -> obj.isEmpty()
        is SparseArray<*> -> obj.size() == 0
        else -> false
    }

    fun isNotEmpty(obj: Any?): Boolean = !isEmpty(obj)
}
