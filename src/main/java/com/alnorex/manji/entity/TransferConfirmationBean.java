/*
 * Result wrapper holding a nested DataBean with two amounts, plus an Edition string, a Desc
 * string, an int Code and an IsSuccess flag. Fields are assigned and returned as given, and Data
 * stays null until setData is called.
 */
package com.alnorex.manji.entity;

public class TransferConfirmationBean {

    private DataBean Data;
    private String Edition;
    private String Desc;
    private int Code;
    private boolean IsSuccess;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String Edition) {
        this.Edition = Edition;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    /**
     * The getter is named isIsSuccess because it puts the is prefix in front of the field name
     * IsSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * Static nested class, so it can be created without an outer instance, as in new
     * TransferConfirmationBean.DataBean().
     */
    public static class DataBean {

        private double Amount;
        private double TransfeAmount;

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public double getTransfeAmount() {
            return TransfeAmount;
        }

        public void setTransfeAmount(double TransfeAmount) {
            this.TransfeAmount = TransfeAmount;
        }
    }
}
