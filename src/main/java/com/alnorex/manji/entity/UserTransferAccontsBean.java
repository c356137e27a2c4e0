/*
 * Holds a response with a Code, a Desc text, an IsSuccess flag, an untyped Edition and a DataBean
 * payload. The payload describes one transfer: a serial string, title and button text, an amount,
 * the receiving party's details and a received money value. Each field is declared directly before
 * its own getter and setter instead of being grouped at the top. Java field order has no effect on
 * how the accessors behave.
 */
package com.alnorex.manji.entity;

public class UserTransferAccontsBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Edition is typed Object, so its runtime type depends on what was stored and callers must
     * cast it.
     */
    private Object Edition;

    public Object getEdition() {
        return Edition;
    }

    public void setEdition(Object Edition) {
        this.Edition = Edition;
    }

    private String Desc;

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    /**
     * A primitive int defaults to 0, so an unset Code reads as 0 rather than absent.
     */
    private int Code;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    /**
     * A primitive boolean defaults to false, so an unset IsSuccess reads as false. isIsSuccess is
     * the getter name that matches this field.
     */
    private boolean IsSuccess;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public static class DataBean {
        private String TranSN;
        private String Title;
        private String Buttons;
        /**
         * Amount and ReceiveMoney are separate doubles; nothing here computes one from the other,
         * so each must be read on its own.
         */
        private double Amount;
        /**
         * ReceiveUserAvatar is typed Object while the other receiver fields are Strings, so
         * callers must check its type before treating it as text.
         */
        private Object ReceiveUserAvatar;
        private String ReceiveUser;
        private String ReceiveUserName;
        private String ReceiveUserMobile;
        private double ReceiveMoney;
        /**
         * TransfeRuleList holds a single String, and no list structure is parsed from it in this
         * class.
         */
        private String TransfeRuleList;

        public String getTranSN() {
            return TranSN;
        }

        public void setTranSN(String TranSN) {
            this.TranSN = TranSN;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getButtons() {
            return Buttons;
        }

        public void setButtons(String Buttons) {
            this.Buttons = Buttons;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public Object getReceiveUserAvatar() {
            return ReceiveUserAvatar;
        }

        public void setReceiveUserAvatar(Object ReceiveUserAvatar) {
            this.ReceiveUserAvatar = ReceiveUserAvatar;
        }

        public String getReceiveUser() {
            return ReceiveUser;
        }

        public void setReceiveUser(String ReceiveUser) {
            this.ReceiveUser = ReceiveUser;
        }

        public String getReceiveUserName() {
            return ReceiveUserName;
        }

        public void setReceiveUserName(String ReceiveUserName) {
            this.ReceiveUserName = ReceiveUserName;
        }

        public String getReceiveUserMobile() {
            return ReceiveUserMobile;
        }

        public void setReceiveUserMobile(String ReceiveUserMobile) {
            this.ReceiveUserMobile = ReceiveUserMobile;
        }

        public double getReceiveMoney() {
            return ReceiveMoney;
        }

        public void setReceiveMoney(double ReceiveMoney) {
            this.ReceiveMoney = ReceiveMoney;
        }

        public String getTransfeRuleList() {
            return TransfeRuleList;
        }

        public void setTransfeRuleList(String TransfeRuleList) {
            this.TransfeRuleList = TransfeRuleList;
        }
    }
}
