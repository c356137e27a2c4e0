package com.alnorex.manji.entity.basics.other

/**
 * Defaults of empty strings and a zero Status stand in for any field left unset, so zero alone
 * doesn't show whether it was set.
 */
data class UploadFiles(
        var FileName: String = "",
        var Status: Int = 0,
        var Message: String = "",
        var Path: String = ""
)
