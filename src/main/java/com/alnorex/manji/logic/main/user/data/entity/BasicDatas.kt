/*
 * A nullable id and value pair, both defaulting to empty strings.
 */
package com.alnorex.manji.logic.main.user.data.entity

data class BasicDatas(
    var datasId: String? = "",
    var datasValue: String? = ""
)
