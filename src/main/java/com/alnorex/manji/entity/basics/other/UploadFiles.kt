/*
 * Carries one file entry that Gson maps from FileName, Status, Message and Path; absent keys keep
 * the empty or zero defaults.
 */
package com.alnorex.manji.entity.basics.other

import com.google.gson.annotations.SerializedName

data class UploadFiles(
        @SerializedName("FileName") var fileName: String = "",
        @SerializedName("Status") var status: Int = 0,
        @SerializedName("Message") var message: String = "",
        @SerializedName("Path") var path: String = ""
)
