/*
 * Holds one account-flow record and the status fields that come with it. The outer object carries
 * a result code, a description, a success flag and an Edition value, and its Data field points to
 * a single nested DataBean with the entry's amounts, identifiers, times and text labels. Both
 * classes are plain mutable holders with no logic, so each getter returns exactly what the
 * matching setter last stored. Both implement Serializable without declaring serialVersionUID, so
 * the default one is computed from the class shape and changes when fields are added, removed or
 * retyped.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

public class AccountFlowDetailBean implements Serializable{
    /**
     * Holds a single entry, not a list. It stays null until setData is called, so callers reading
     * nested fields must check it first.
     */
    private DataBean Data;
    /**
     * Typed as Object, so whatever fills it picks the runtime type, and readers must check with
     * instanceof before casting.
     */
    private Object Edition;
    private String Desc;
    /**
     * Primitive int, so an unset code reads as 0 and cannot be told apart from a real 0.
     */
    private int Code;
    /**
     * Defaults to false. Nothing in this class ties it to Code, so the two can disagree.
     */
    private boolean IsSuccess;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    /**
     * Renaming this accessor changes the property name that bean-style reflection derives from it,
     * so anything keyed on that name must change with it.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * A single flow entry. Like the outer class, it declares Serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * Times are kept as raw text and are not parsed or format-checked here, so ordering or
         * arithmetic on them needs the caller to parse them first.
         */
        private String AddTime;
        private String ID;
        private String Logo;
        private String Name;
        /**
         * NewValue and Value are doubles set independently; nothing here computes one from the
         * other or checks that they agree, and both read 0.0 until set.
         */
        private double NewValue;
        private String OrderNo;
        private String Remark;
        private String TransactionNo;
        /**
         * Numeric kind code that reads 0 when unset. TypeDescribe is text set separately and is
         * not derived from this value.
         */
        private int Type;
        private String TypeDescribe;
        private double Value;
        private String StatusDescribe;
        private String Describe;
        private String CompleteTime;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getTypeDescribe() {
            return TypeDescribe;
        }

        public void setTypeDescribe(String TypeDescribe) {
            this.TypeDescribe = TypeDescribe;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public double getValue() {
            return Value;
        }

        public void setValue(double Value) {
            this.Value = Value;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getStatusDescribe() {
            return StatusDescribe;
        }

        public void setStatusDescribe(String StatusDescribe) {
            this.StatusDescribe = StatusDescribe;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public double getNewValue() {
            return NewValue;
        }

        public void setNewValue(double NewValue) {
            this.NewValue = NewValue;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getTransactionNo() {
            return TransactionNo;
        }

        public void setTransactionNo(String TransactionNo) {
            this.TransactionNo = TransactionNo;
        }

        public String getCompleteTime() {
            return CompleteTime;
        }

        public void setCompleteTime(String CompleteTime) {
            this.CompleteTime = CompleteTime;
        }
    }
}
