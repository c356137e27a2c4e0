/*
 * Flash-sale source kinds; these constants carry only their names and order, with no codes.
 */
package com.kotlin.base.enumeration

/**
 * 限时购类型
 */

enum class FlashPurchaseType {
    Platform,
    Global; // 全球购
}
