/*
 * Gson-mapped response carrying a numeric code, a description, an edition string and an optional
 * Data object. Data holds an address id, a location-area string, an IsExpressFee integer flag and
 * a nested Express object with a string fee and an IsAvailable integer.
 */
package com.alnorex.manji.entity

import com.google.gson.annotations.SerializedName

class WareDetailArticleExpressGetBean {

    @SerializedName("Code") var code: Int = 0
    @SerializedName("Data") var data: DatasBean? = null
    @SerializedName("Desc") var desc: String? = null
    /**
     * On reading, the value is taken from either "edition" or "Edition"; on writing, it is always
     * emitted as "edition".
     */
    @SerializedName(value = "edition", alternate = ["Edition"]) var edition: String? = null


    class DatasBean {

        @SerializedName("AddressID") var addressID: Int = 0
        @SerializedName("Express") var express: ExpressBean? = null
        @SerializedName("ExpressLocationArea") var expressLocationArea: String? = null
        @SerializedName("IsExpressFee") var isExpressFee: Int = 0


        class ExpressBean {
            @SerializedName("ExpressFee") var expressFee: String? = null
            @SerializedName("IsAvailable") var isAvailable: Int = 0
        }
    }
}
