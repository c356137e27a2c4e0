/*
 * Code, message and request id are nullable and start empty, while result starts as a new Result.
 */
package com.alnorex.manji.entity.search

data class CustomerRecommend(
    var code: String? = "",
    var message: String? = "",
    var requestId: String? = "",
    var result: Result? = Result()
)
