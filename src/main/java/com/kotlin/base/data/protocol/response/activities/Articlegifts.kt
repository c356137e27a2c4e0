/*
 * Gifts attached to one goods id, defaulting to an empty list.
 */
package com.kotlin.base.data.protocol.response.activities

data class Articlegifts(var goods_id: Int = 0, var gifts: List<GiftsDetailModel> = emptyList())
