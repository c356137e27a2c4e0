/*
 * Parcelable holder for one of the user's bank cards: logo, title, colour, card type, number,
 * default flag and review status, plus a selection flag. writeToParcel and the Parcel constructor
 * move the fields in the same fixed order, and CREATOR rebuilds instances from that stream. This
 * lets the object pass through a Parcel with its selection state intact.
 */
package com.quavivel.usercenter.ui.bank.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBankReturInfo implements Parcelable {
    /**
     * Starts false and, unlike the other fields, is written last as a single byte, so it survives
     * parcelling.
     */
    private boolean isSelect = false;
    private int ID;
    private String BankLogo;
    private String BankTitle;
    private String BankColor;
    private String CarType;
    private String CarNumber;
    /**
    IsDefault: 是否为默认卡 1,默认 0非默认
    back_status: 审核状态 1等待审核状态！2-成功，0失败
     **/
    private int IsDefault;
    private int back_status;

    public UserBankReturInfo() {
    }

    /**
     * Reads must match the order in writeToParcel exactly. A field added, removed or reordered in
     * only one of the two methods shifts every later read and corrupts the rebuilt object.
     */
    protected UserBankReturInfo(Parcel in) {
        ID = in.readInt();
        BankLogo = in.readString();
        BankTitle = in.readString();
        BankColor = in.readString();
        CarType = in.readString();
        CarNumber = in.readString();
        IsDefault = in.readInt();
        back_status = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 written for the flag.
        isSelect = in.readByte() != 0;
    }

    /**
     * Parcelable needs this static field to rebuild the object. newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<UserBankReturInfo> CREATOR = new Creator<UserBankReturInfo>() {
        @Override
        public UserBankReturInfo createFromParcel(Parcel in) {
            return new UserBankReturInfo(in);
        }

        @Override
        public UserBankReturInfo[] newArray(int size) {
            return new UserBankReturInfo[size];
        }
    };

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

    public void setBankLogo(String bankLogo) {
        this.BankLogo = bankLogo;
    }

    public String getBankTitle() {
        return BankTitle;
    }

    public void setBankTitle(String bankTitle) {
        this.BankTitle = bankTitle;
    }

    public String getBankColor() {
        return BankColor;
    }

    public void setBankColor(String bankColor) {
        this.BankColor = bankColor;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        CarType = carType;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int isDefault) {
        IsDefault = isDefault;
    }

    public int getBack_status() {
        return back_status;
    }

    public void setBack_status(int back_status) {
        this.back_status = back_status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ID);
        dest.writeString(BankLogo);
        dest.writeString(BankTitle);
        dest.writeString(BankColor);
        dest.writeString(CarType);
        dest.writeString(CarNumber);
        dest.writeInt(IsDefault);
        dest.writeInt(back_status);
        // Booleans are written as a byte, 1 for true and 0 for false, because a Parcel here is
        // written field by field with no boolean call used.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
