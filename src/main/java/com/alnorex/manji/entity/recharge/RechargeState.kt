/*
 * Recharge result (amount, bank, pay time) made Parcelable so it can travel between Android
 * components.
 */
package com.alnorex.manji.entity.recharge

import android.os.Parcel
import android.os.Parcelable

// 充值 成功 或  失败  对象
data class RechargeState(
        var Amount: String,
        var Bank: String,
        var PayTime: String
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, so changing either order swaps
     * the values.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(Amount)
        writeString(Bank)
        writeString(PayTime)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RechargeState> = object : Parcelable.Creator<RechargeState> {
            override fun createFromParcel(source: Parcel): RechargeState = RechargeState(source)
            override fun newArray(size: Int): Array<RechargeState?> = arrayOfNulls(size)
        }
    }
}
