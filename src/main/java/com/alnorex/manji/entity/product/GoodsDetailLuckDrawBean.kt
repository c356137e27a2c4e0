/*
 * Wraps one GoodsBean that may be null, so readers must null-check it.
 */
package com.alnorex.manji.entity.product

data class GoodsDetailLuckDrawBean(val goods: GoodsBean?)
