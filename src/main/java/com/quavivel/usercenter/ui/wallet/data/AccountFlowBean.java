/*
 * Holds a response made of a status part (Edition, Desc, Code, IsSuccess) and a list of DataBean
 * entries, each a flat record of strings, doubles and one int. Every class here is a plain
 * getter/setter holder with no checks. Unset references therefore read as null, numbers as 0 and
 * IsSuccess as false. Both levels implement Serializable, so the whole object graph can be written
 * with Java serialization.
 */
package com.quavivel.usercenter.ui.wallet.data;

import java.io.Serializable;
import java.util.List;

public class AccountFlowBean implements Serializable {

    /**
     * Typed as Object, so it accepts a value of any type, and callers must cast whatever
     * getEdition returns.
     */
    private Object Edition;
    private String Desc;
    private int Code;
    private boolean IsSuccess;
    /**
     * Null until setData is called. Readers of getData must handle both an empty list and null.
     * Java serialization of this object also needs the List implementation and every element in it
     * to be serializable.
     */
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

    /**
     * Named isIsSuccess because the bean getter convention adds an "is" prefix to the boolean
     * property IsSuccess.
     */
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
     * Static nested class, so it can be created and serialized without an AccountFlowBean
     * instance. It must stay Serializable, or writing the outer object fails with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String ID;
        private int Type;
        private String TypeDescribe;
        private String Describe;
        /**
         * Value and NewValue are doubles, so arithmetic on them is binary floating point: for
         * example, 0.1 + 0.2 yields 0.30000000000000004 rather than 0.3.
         */
        private double Value;
        /**
         * Times are kept as raw strings and nothing here parses them, so any format checking is
         * left to whoever reads them.
         */
        private String AddTime;
        private String StatusDescribe;
        private String Logo;
        private String Name;
        private double NewValue;
        private String OrderNo;
        private String Remark;
        private String TransactionNo;
        private String CompleteTime;
        private String OrderType;

        public String getOrderType() {
            return OrderType;
        }

        /**
         * Assigns the field without "this." because the parameter orderType differs in case from
         * the field OrderType, so the field is not shadowed.
         */
        public void setOrderType(String orderType) {
            OrderType = orderType;
        }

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
