/*
 * Gson-mapped holder of a session ID and a Paramlist list, both defaulting empty.
 */
package com.alnorex.manji.entity.commodities.userFavorites

import com.google.gson.annotations.SerializedName

data class CollectionsBody(
    @SerializedName("Paramlist") var paramlist: List<Paramlist>? = listOf(),
    @SerializedName("SessionId") var sessionId: String? = ""
)
