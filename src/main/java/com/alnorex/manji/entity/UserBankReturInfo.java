/*
 * Mutable bank card entry that also tracks a selection state and can be passed through an Android
 * Parcel. writeToParcel and the protected Parcel constructor move all nine fields, including
 * isSelect, in one fixed order. CREATOR connects that constructor to Android's unparceling.
 */
package com.alnorex.manji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBankReturInfo implements Parcelable {

    private int ID;
    private String BankLogo;
    private String BankTitle;
    private String BankColor;
    private String CarType;
    private String CarNumber;
    private int IsDefault;
    private int back_status;

    /**
     * Starts false. It is parceled too, so a selected entry stays selected after passing through a
     * Parcel.
     */
    private boolean isSelect=false;

    public UserBankReturInfo() {
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getBankLogo() {
        return BankLogo;
    }

    public void setBankLogo(String BankLogo) {
        this.BankLogo = BankLogo;
    }

    public String getBankTitle() {
        return BankTitle;
    }

    public void setBankTitle(String BankTitle) {
        this.BankTitle = BankTitle;
    }

    public String getBankColor() {
        return BankColor;
    }

    public void setBankColor(String BankColor) {
        this.BankColor = BankColor;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String CarType) {
        this.CarType = CarType;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String CarNumber) {
        this.CarNumber = CarNumber;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }

    public int getBack_status() {
        return back_status;
    }

    public void setBack_status(int back_status) {
        this.back_status = back_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is one int, five strings, two ints, then one byte for isSelect; the reader must match
     * it exactly because Parcel stores no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeString(this.BankLogo);
        dest.writeString(this.BankTitle);
        dest.writeString(this.BankColor);
        dest.writeString(this.CarType);
        dest.writeString(this.CarNumber);
        dest.writeInt(this.IsDefault);
        dest.writeInt(this.back_status);
        // The flag is encoded as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected UserBankReturInfo(Parcel in) {
        this.ID = in.readInt();
        this.BankLogo = in.readString();
        this.BankTitle = in.readString();
        this.BankColor = in.readString();
        this.CarType = in.readString();
        this.CarNumber = in.readString();
        this.IsDefault = in.readInt();
        this.back_status = in.readInt();
        // Any nonzero byte reads as true, so 1 gives true and 0 gives false.
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android finds this field by name to recreate objects; newArray only allocates, leaving each
     * slot null.
     */
    public static final Parcelable.Creator<UserBankReturInfo> CREATOR = new Parcelable.Creator<UserBankReturInfo>() {
        @Override
        public UserBankReturInfo createFromParcel(Parcel source) {
            return new UserBankReturInfo(source);
        }

        @Override
        public UserBankReturInfo[] newArray(int size) {
            return new UserBankReturInfo[size];
        }
    };
}
