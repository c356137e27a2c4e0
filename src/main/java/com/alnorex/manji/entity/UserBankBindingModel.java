/*
 * Groups a session id string, an int bank id and a verification string under the field name
 * VerificationCoed; setters assign without checks, and BankID is 0 until set.
 */
package com.alnorex.manji.entity;

public class UserBankBindingModel {

    private String SessionID;
    private int BankID;
    private String VerificationCoed;

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String SessionID) {
        this.SessionID = SessionID;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int BankID) {
        this.BankID = BankID;
    }

    public String getVerificationCoed() {
        return VerificationCoed;
    }

    public void setVerificationCoed(String VerificationCoed) {
        this.VerificationCoed = VerificationCoed;
    }
}
