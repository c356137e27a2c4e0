/*
 * One Room row per id, defaulting to CommonUtil.getSessionId(), holding the cart payload as a
 * single string in dbdatas.
 */
package com.alnorex.manji.logic.main.shopcart.room

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

import com.kotlin.base.utils.CommonUtil

@Entity
class ShopCartDbEntity(

        @PrimaryKey
        var id: String = CommonUtil.getSessionId(),
        var dbdatas: String = ""

) {
    @Ignore
    constructor() : this("", "")
}
