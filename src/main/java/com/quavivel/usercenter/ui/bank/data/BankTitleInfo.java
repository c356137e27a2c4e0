/*
 * Holds one bank entry: code, title and ID, following the sample in the comment below. It adds a
 * card type and a boolean state that the sample does not list. It only stores values.
 */
package com.quavivel.usercenter.ui.bank.data;

public class BankTitleInfo  {

    /**
     * BankCode : PSBC
     * BankTitle : 邮储银行
     * ID : 11
     */

    private String BankCode;
    private String BankTitle;
    private int ID;
    private String CardType;
    /**
     * Starts false and changes only through setState. This class never sets it from the other
     * fields.
     */
    private boolean state = false;



    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getID() {
        return ID;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getBankTitle() {
        return BankTitle;
    }

    public void setBankTitle(String BankTitle) {
        this.BankTitle = BankTitle;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String BankCode) {
        this.BankCode = BankCode;
    }
}
