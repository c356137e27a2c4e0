/*
 * Flattens a payment order (type, title, items, client type, expiry, signature, total) into a
 * Parcel so Android can pass it between components; the secondary constructor must read fields in
 * the same order that writeToParcel writes them.
 */
package com.alnorex.manji.api.cashier.payment

import android.os.Parcel
import android.os.Parcelable

data class PayWayDto(
    var orderType: String,
    var orderTitle: String,
    var payOrderList: MutableList<PayWayItemDto>,
    var clientType: String = "App_Android",
    var payExpireTime: String = "",
    var paySign: String = "",
    var totalMoney: String
) : Parcelable {
    /**
     * Each readString must line up with a writeString below; a mismatch shifts every later field.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        ArrayList<PayWayItemDto>().apply { source.readList(this, PayWayItemDto::class.java.classLoader) },
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderType)
        writeString(orderTitle)
        writeList(payOrderList)
        writeString(clientType)
        writeString(payExpireTime)
        writeString(paySign)
        writeString(totalMoney)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayWayDto> = object : Parcelable.Creator<PayWayDto> {
            override fun createFromParcel(source: Parcel): PayWayDto = PayWayDto(source)
            override fun newArray(size: Int): Array<PayWayDto?> = arrayOfNulls(size)
        }
    }
}
