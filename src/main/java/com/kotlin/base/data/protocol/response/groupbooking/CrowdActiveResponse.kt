/*
 * Holds one page of Active records together with the paging counters and flags around it. Every
 * property has a default, so an instance can be built with no arguments and filled in later.
 */
package com.kotlin.base.data.protocol.response.groupbooking

/**
 * The paging values here are plain settable fields; nothing in the class keeps them consistent
 * with list or with each other.
 */
data class CrowdActiveResponse(
    var total: Int = 0,
    var list: List<Active> = listOf(),
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var size: Int = 0,
    var startRow: Int = 0,
    var endRow: Int = 0,
    var pages: Int = 0,
    var prePage: Int = 0,
    var nextPage: Int = 0,
    var isFirstPage: Boolean = false,
    var isLastPage: Boolean = false,
    var hasPreviousPage: Boolean = false,
    var hasNextPage: Boolean = false,
    var navigatePages: Int = 0,
    var navigatepageNums: List<Int> = listOf(),
    var navigateFirstPage: Int = 0,
    var navigateLastPage: Int = 0,
    var lastPage: Int = 0,
    var firstPage: Int = 0
) {
    /**
     * sessionId defaults to a fresh Any(), which only equals itself, so two otherwise identical
     * default Active instances compare unequal.
     */
    data class Active(
        var id: Int = 0,
        var sessionId: Any = Any(),
        var activeName: String = "",
        var startTime: String = "",
        var endTime: String = "",
        var appPicPath: String = "",
        var appLinkPath: String = "",
        var pcPicPath: String = "",
        var pcLinkPath: String = "",
        var activeStatus: Int = 0,
        var createdTime: String = "",
        var activeType: Int = 0,
        var del: Boolean = false
    ) {
    }
}
