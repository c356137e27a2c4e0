/*
 * Holds a status part (Code, Desc, Edition) and a single DataBean of amounts and card text. All
 * values are plain fields with getters and setters and no validation. Both classes implement
 * Serializable, so the object can be written with Java serialization.
 */
package com.quavivel.usercenter.ui.wallet.data;

import java.io.Serializable;

public class UserWithdrawalsBean implements Serializable{

    private int Code;
    private String Desc;
    private DataBean Data;
    private String Edition;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String Edition) {
        this.Edition = Edition;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * Stores into Data, the same field that getData reads, so the value set here is exactly what
     * getData returns.
     */
    public void setDatas(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so it needs no outer instance. It must stay Serializable because the outer
     * object holds it in Data.
     */
    public static class DataBean implements Serializable{

        /**
         * Amounts are doubles that default to 0.0, so an unset amount cannot be told apart from a
         * real zero.
         */
        private double ActualMoney;
        private double WithdrawalsMoney;
        private String BankTitle;
        private String CardNO;
        private double CommissionMoney;

        public double getActualMoney() {
            return ActualMoney;
        }

        public void setActualMoney(double actualMoney) {
            ActualMoney = actualMoney;
        }

        public double getWithdrawalsMoney() {
            return WithdrawalsMoney;
        }

        public void setWithdrawalsMoney(double WithdrawalsMoney) {
            this.WithdrawalsMoney = WithdrawalsMoney;
        }

        public double getCommissionMoney() {
            return CommissionMoney;
        }

        public void setCommissionMoney(double CommissionMoney) {
            this.CommissionMoney = CommissionMoney;
        }

        public String getBankTitle() {
            return BankTitle;
        }

        public void setBankTitle(String BankTitle) {
            this.BankTitle = BankTitle;
        }

        public String getCardNO() {
            return CardNO;
        }

        public void setCardNO(String CardNO) {
            this.CardNO = CardNO;
        }
    }
}
