/*
 * Describes one bank choice by ID, title, code and card type, plus a boolean state flag.
 */
package com.alnorex.manji.entity;

public class BankTitleInfo {
    private int ID;
    private String BankTitle;
    private String BankCode;
    private String CardType;
    /**
     * Starts false and changes only through setState. It is separate from the other fields, none
     * of which reads or sets it.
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

    public void setBankTitle(String bankTitle) {
        BankTitle = bankTitle;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }
}
