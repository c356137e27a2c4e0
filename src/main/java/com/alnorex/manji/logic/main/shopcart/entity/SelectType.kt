package com.alnorex.manji.logic.main.shopcart.entity

/**
 * 选中类型
 */
sealed class SelectType
