/*
 * Holds an item ID and its badge count, both defaulting to zero.
 */
package com.alnorex.manji.logic.main.user.data.entity

data class SelectItem (
    var ItemID: Int = 0,//ID
    var ItemCount: Int = 0//角标数字
)
