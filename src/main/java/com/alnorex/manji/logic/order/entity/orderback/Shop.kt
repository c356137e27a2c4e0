/*
 * Holds the id, name and phone of the receiving merchant.
 */
package com.alnorex.manji.logic.order.entity.orderback

data class Shop(
    var id: Int? = 0,   //收货商家id
    var name: String? = "",   //收货商家name
    var tel: String? = ""   //收货商家tel
)
