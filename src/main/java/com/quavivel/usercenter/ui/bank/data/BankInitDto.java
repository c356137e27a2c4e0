/*
 * Data holder for bank card account details with public getters and setters and no logic. Field
 * names keep the capitalised form shown in the sample key list below. EditAccount is not in that
 * list, and PhoneNumber is added after it. Unset String fields are null rather than the blanks in
 * the sample, and int fields start at 0.
 */
package com.quavivel.usercenter.ui.bank.data;

public class BankInitDto {

    /**
     * AccountName :
     * AccountNumber :
     * BankID : 0
     * BankCode :
     * BankTitle :
     * BankType :
     * BankValidDate :
     * BankCVN2 :
     * ServiceAgreement :
     * AllowCreditCard : 0
     *  "PhoneNumber":持卡人预留银行手机号码
     */

    private int EditAccount;
    /**
     * The strings default to null, not empty, so callers that show them need to handle null.
     */
    private String AccountName;
    private String AccountNumber;
    /**
     * An int, so an unset ID reads as 0, the same as in the sample.
     */
    private int BankID;
    private String BankCode;
    private String BankTitle;
    private String BankType;
    private String BankValidDate;
    private String BankCVN2;
    private String ServiceAgreement;
    /**
     * Stored as an int flag, 0 in the sample. No other values are checked here.
     */
    private int AllowCreditCard;
    private String PhoneNumber;

    public int getEditAccount() {
        return EditAccount;
    }

    /**
     * The field is written without "this." because the parameter differs in case; renaming the
     * parameter to match the field would make this a self-assignment.
     */
    public void setEditAccount(int editAccount) {
        EditAccount = editAccount;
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

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int BankID) {
        this.BankID = BankID;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String BankCode) {
        this.BankCode = BankCode;
    }

    public String getBankTitle() {
        return BankTitle;
    }

    public void setBankTitle(String BankTitle) {
        this.BankTitle = BankTitle;
    }

    public String getBankType() {
        return BankType;
    }

    public void setBankType(String BankType) {
        this.BankType = BankType;
    }

    public String getBankValidDate() {
        return BankValidDate;
    }

    public void setBankValidDate(String BankValidDate) {
        this.BankValidDate = BankValidDate;
    }

    public String getBankCVN2() {
        return BankCVN2;
    }

    public void setBankCVN2(String BankCVN2) {
        this.BankCVN2 = BankCVN2;
    }

    public String getServiceAgreement() {
        return ServiceAgreement;
    }

    public void setServiceAgreement(String ServiceAgreement) {
        this.ServiceAgreement = ServiceAgreement;
    }

    public int getAllowCreditCard() {
        return AllowCreditCard;
    }

    public void setAllowCreditCard(int AllowCreditCard) {
        this.AllowCreditCard = AllowCreditCard;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    /**
     * The field is written without "this." because the parameter is phoneNumber and the field is
     * PhoneNumber.
     */
    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }
}
