/*
 * Data holder for one country: its id, name, sort order, state and time.
 */
package com.alnorex.manji.logic.global.empty

 data class BranchAllLocation(
    var countryId:Int=0,
    var countryName:String?="",
    var countrySort:Int?=0,
    var countryState:Int?=0,
    var countyrTime:Long?=0)
