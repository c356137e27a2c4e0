/*
 * Pairs a person's name with a list of BankTitleInfo entries. The list is stored and returned as
 * the same instance, so callers editing it edit this object.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class BankReturInfo {
    private String PersonName;
    private List<BankTitleInfo> BankTitleList;

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public List<BankTitleInfo> getBankTitleList() {
        return BankTitleList;
    }

    public void setBankTitleList(List<BankTitleInfo> bankTitleList) {
        BankTitleList = bankTitleList;
    }
}
