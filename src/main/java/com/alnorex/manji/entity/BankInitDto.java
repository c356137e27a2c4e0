/*
 * Holds bank-card setup details: account name and number, bank ID, code, title and type, a valid
 * date, a CVN2 value, a service agreement text, a phone number, and two int fields,
 * AllowCreditCard and EditAccount. Each field has one getter and one setter that store and return
 * the value as given, with no format or length checks.
 */
package com.alnorex.manji.entity;

public class BankInitDto {
    private String AccountName;
    private String AccountNumber;
    /**
     * BankID is an int and reads 0 until set, while BankCode and BankTitle are strings that read
     * null.
     */
    private int BankID;
    private String BankCode;
    private String BankTitle;
    private String BankType;
    /**
     * BankValidDate and BankCVN2 are stored as plain text, and nothing here masks, trims or checks
     * their format.
     */
    private String BankValidDate;
    private String BankCVN2;
    private String ServiceAgreement;
    /**
     * AllowCreditCard and EditAccount are ints rather than booleans, so any value, not just 0 or
     * 1, can be stored; readers decide which values count as on.
     */
    private int AllowCreditCard;
    private String PhoneNumber;
    private int EditAccount;

    public int getEditAccount() {
        return EditAccount;
    }

    public void setEditAccount(int editAccount) {
        // The parameter and field names differ only in the case of the first letter, so this plain
        // assignment writes the field. The same holds for each setter below.
        EditAccount = editAccount;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int bankID) {
        BankID = bankID;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public String getBankTitle() {
        return BankTitle;
    }

    public void setBankTitle(String bankTitle) {
        BankTitle = bankTitle;
    }

    public String getBankType() {
        return BankType;
    }

    public void setBankType(String bankType) {
        BankType = bankType;
    }

    public String getBankValidDate() {
        return BankValidDate;
    }

    public void setBankValidDate(String bankValidDate) {
        BankValidDate = bankValidDate;
    }

    public String getBankCVN2() {
        return BankCVN2;
    }

    public void setBankCVN2(String bankCVN2) {
        BankCVN2 = bankCVN2;
    }

    public String getServiceAgreement() {
        return ServiceAgreement;
    }

    public void setServiceAgreement(String serviceAgreement) {
        ServiceAgreement = serviceAgreement;
    }

    public int getAllowCreditCard() {
        return AllowCreditCard;
    }

    public void setAllowCreditCard(int allowCreditCard) {
        AllowCreditCard = allowCreditCard;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }
}
