/*
 * Pairs basic layout entries with a business list, both empty by default.
 */
package com.alnorex.manji.logic.main.user.data.entity

data class Layout(
    var basicLayout: List<BusinessLayout> = listOf(),
    var businessList: List<Business> = listOf(),
)
