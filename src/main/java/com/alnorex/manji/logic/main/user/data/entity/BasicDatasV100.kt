/*
 * An id and value pair with non-null fields, defaulting to empty strings.
 */
package com.alnorex.manji.logic.main.user.data.entity

data class BasicDatasV100(
        var datasId: String = "",
        var datasValue: String = ""
)
