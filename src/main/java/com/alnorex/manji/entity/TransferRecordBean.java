/*
 * Holds a list of transfer entries in Data, together with an Edition typed as Object, a Desc
 * string, an int Code and an IsSuccess flag. Each DataBean entry keeps a receiver string, a double
 * amount, and a remark and a time as strings. No method filters, sorts or copies the list.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class TransferRecordBean {

    /**
     * Typed as Object, so any value can be stored, and readers must check and cast it themselves.
     */
    private Object Edition;
    private String Desc;
    private int Code;
    private boolean IsSuccess;
    private List<DataBean> Data;

    public Object getEdition() {
        return Edition;
    }

    public void setEdition(Object Edition) {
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

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Static nested class holding one entry; instances are built with new
     * TransferRecordBean.DataBean().
     */
    public static class DataBean {

        private String ReceiveUser;
        private double TransfeAmount;
        private String TransfeRemark;
        /**
         * Kept as a string, so ordering entries by time needs parsing first.
         */
        private String TransfeTime;

        public String getReceiveUser() {
            return ReceiveUser;
        }

        public void setReceiveUser(String ReceiveUser) {
            this.ReceiveUser = ReceiveUser;
        }

        public double getTransfeAmount() {
            return TransfeAmount;
        }

        public void setTransfeAmount(double TransfeAmount) {
            this.TransfeAmount = TransfeAmount;
        }

        public String getTransfeRemark() {
            return TransfeRemark;
        }

        public void setTransfeRemark(String TransfeRemark) {
            this.TransfeRemark = TransfeRemark;
        }

        public String getTransfeTime() {
            return TransfeTime;
        }

        public void setTransfeTime(String TransfeTime) {
            this.TransfeTime = TransfeTime;
        }
    }
}
