/*
 * Describes one goods line by article, goods ID, quantity and bean; goodsId alone is non-nullable,
 * defaulting to zero.
 */
package com.alnorex.manji.entity.cardorder

data class Goods(
    var articleId: Long? = 0,
    var goodsId: Long = 0,
    var quantity: Int? = 0,
    var bean: Int? = 0
)
