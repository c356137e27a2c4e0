/*
 * Mutable bank card record that Android can pass between components as a Parcelable. writeToParcel
 * flattens the ten fields in declaration order, and the protected Parcel constructor reads them
 * back in that same order. CREATOR hands Android that constructor and a matching array factory.
 * The public no-arg constructor leaves strings null and ints 0, so instances can be built through
 * the setters.
 */
package com.alnorex.manji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBankModel implements Parcelable {

    private String SessionID;
    private int BankTypeID;
    private int BankID;
    private String AccountName;
    private String AccountNumber;
    private String IdentificationNumber;
    private String PhoneNumber;
    private String CardType;
    private String ValidDate;
    private String CVN2;

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String SessionID) {
        this.SessionID = SessionID;
    }

    public int getBankTypeID() {
        return BankTypeID;
    }

    public void setBankTypeID(int BankTypeID) {
        this.BankTypeID = BankTypeID;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int BankID) {
        this.BankID = BankID;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String AccountNumber) {
        this.AccountNumber = AccountNumber;
    }

    public String getIdentificationNumber() {
        return IdentificationNumber;
    }

    public void setIdentificationNumber(String IdentificationNumber) {
        this.IdentificationNumber = IdentificationNumber;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String CardType) {
        this.CardType = CardType;
    }

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String ValidDate) {
        this.ValidDate = ValidDate;
    }

    public String getCVN2() {
        return CVN2;
    }

    public void setCVN2(String CVN2) {
        this.CVN2 = CVN2;
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one string, two ints, then seven strings. Parcel values carry no names, so the
     * reading constructor must use exactly this order and these types. Swapping BankTypeID and
     * BankID on only one side would silently exchange their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SessionID);
        dest.writeInt(this.BankTypeID);
        dest.writeInt(this.BankID);
        dest.writeString(this.AccountName);
        dest.writeString(this.AccountNumber);
        dest.writeString(this.IdentificationNumber);
        dest.writeString(this.PhoneNumber);
        dest.writeString(this.CardType);
        dest.writeString(this.ValidDate);
        dest.writeString(this.CVN2);
    }

    public UserBankModel() {
    }

    /**
     * Reads in the write order. A reordered or skipped read shifts every later value; for example,
     * reading a string where BankTypeID was written misreads the rest of the stream.
     */
    protected UserBankModel(Parcel in) {
        this.SessionID = in.readString();
        this.BankTypeID = in.readInt();
        this.BankID = in.readInt();
        this.AccountName = in.readString();
        this.AccountNumber = in.readString();
        this.IdentificationNumber = in.readString();
        this.PhoneNumber = in.readString();
        this.CardType = in.readString();
        this.ValidDate = in.readString();
        this.CVN2 = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<UserBankModel> CREATOR = new Parcelable.Creator<UserBankModel>() {
        @Override
        public UserBankModel createFromParcel(Parcel source) {
            return new UserBankModel(source);
        }

        @Override
        public UserBankModel[] newArray(int size) {
            return new UserBankModel[size];
        }
    };
}
