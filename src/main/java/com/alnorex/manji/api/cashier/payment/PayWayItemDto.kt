/*
 * Carries one payment order's index, number, amount, title, shop user, role code and id, and
 * attachment between Android components as a Parcelable. writeToParcel writes the index and then
 * seven strings, and the Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.alnorex.manji.api.cashier.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Describe: 支付订单
 */
data class PayWayItemDto(var index: Int,

                         var orderNo: String = "",

                         var orderMoney: String = "",

                         var orderTitle: String = "",

                         var shopUserId: String = "",

                         //平台方编码
                         var shopRoleType: String,
                         //平台方Id
                         var shopRoleValue: String = "",

                         var payAttach: String = "") : Parcelable {
    /**
     * The !! calls throw on a null string, but writeToParcel only writes these non-null
     * properties, so its own parcels read back whole.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(index)
        writeString(orderNo)
        writeString(orderMoney)
        writeString(orderTitle)
        writeString(shopUserId)
        writeString(shopRoleType)
        writeString(shopRoleValue)
        writeString(payAttach)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayWayItemDto> = object : Parcelable.Creator<PayWayItemDto> {
            override fun createFromParcel(source: Parcel): PayWayItemDto = PayWayItemDto(source)
            override fun newArray(size: Int): Array<PayWayItemDto?> = arrayOfNulls(size)
        }
    }
}
