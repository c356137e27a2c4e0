package com.alnorex.manji.entity.basics.commonInfo

/**
 * One tracking entry: Time is when it was recorded, Context describes it; both default to empty
 * strings.
 */
data class ExpressContext(
        var Time: String = "",
        var Context: String = ""
)
