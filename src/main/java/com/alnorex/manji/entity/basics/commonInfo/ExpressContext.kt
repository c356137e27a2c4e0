/*
 * Holds one tracking entry; Gson fills time and context from the Time and Context keys.
 */
package com.alnorex.manji.entity.basics.commonInfo

import com.google.gson.annotations.SerializedName

data class ExpressContext(
        @SerializedName("Time") var time: String = "",
        @SerializedName("Context") var context: String = ""
)
