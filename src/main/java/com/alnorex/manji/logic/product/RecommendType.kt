/*
 * Kinds of recommended goods lists, each with the type code sent to WareRecommendListGet.
 */
package com.alnorex.manji.logic.product

enum class RecommendType constructor(val type: Int) {

    GUESS_LIKE(1);

}
