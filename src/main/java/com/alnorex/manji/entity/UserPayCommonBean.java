/*
 * Carries a response whose numeric result and text sit in the Code and Desc fields, exposed under
 * the names getState/setState and getMessage/setMessage. Its payload is a DatasBean holding a Type
 * int and a nested DataBean with payment time, amounts, status, order numbers and titles. All
 * three classes implement Serializable, so a whole instance can go through Java serialization as
 * long as whatever object ReceiptName holds is serializable too.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

public class UserPayCommonBean implements Serializable {

    private int Code;
    private String Desc;
    private DatasBean Data;


    /**
     * getState and setState read and write the Code field, and getMessage and setMessage below map
     * to Desc.
     */
    public int getState() {
        return Code;
    }

    public void setState(int state) {
        this.Code = state;
    }

    public String getMessage() {
        return Desc;
    }

    public void setMessage(String message) {
        this.Desc = message;
    }

    /**
     * Returns the Data field, which stays null until setDatas assigns it.
     */
    public DatasBean getDatas() {
        return Data;
    }

    public void setDatas(DatasBean datas) {
        Data = datas;
    }

    public static class DatasBean implements Serializable {

        /**
         * The nested DataBean stays null until setData is called, so callers must null-check
         * getData() before reading amounts.
         */
        private DataBean Data;
        private int Type;

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public DataBean getData() {
            return Data;
        }

        public void setData(DataBean Data) {
            this.Data = Data;
        }

        /**
         * PayableAmount and RealAmount are independent doubles; nothing here derives one from the
         * other. PaymentTime is kept as an unparsed String.
         */
        public static class DataBean implements Serializable{

            private String PaymentTime;
            private double RealAmount;
            private int Status;
            private String PaymentTitle;
            /**
             * ReceiptName is typed Object. Java serialization of the enclosing object throws
             * NotSerializableException if it holds a value that is not serializable.
             */
            private Object ReceiptName;
            private String OrderNo;
            private double PayableAmount;

            /**
             * OrderIds is one String, not a list; any splitting into separate ids happens outside
             * this class.
             */
            private String OrderIds;

            /**
             * A field named String of type String, reached only through getString/setString.
             */
            private String String;

            public String getOrderIds() {
                return OrderIds;
            }

            public void setOrderIds(String orderIds) {
                OrderIds = orderIds;
            }

            public String getString() {
                return String;
            }

            public void setString(String string) {
                String = string;
            }

            public Object getReceiptName() {
                return ReceiptName;
            }

            public void setReceiptName(Object ReceiptName) {
                this.ReceiptName = ReceiptName;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public void setOrderNo(String OrderNo) {
                this.OrderNo = OrderNo;
            }

            public String getPaymentTime() {
                return PaymentTime;
            }

            public void setPaymentTime(String PaymentTime) {
                this.PaymentTime = PaymentTime;
            }


            public String getPaymentTitle() {
                return PaymentTitle;
            }

            public void setPaymentTitle(String PaymentTitle) {
                this.PaymentTitle = PaymentTitle;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public double getPayableAmount() {
                return PayableAmount;
            }

            public void setPayableAmount(double PayableAmount) {
                this.PayableAmount = PayableAmount;
            }

            public double getRealAmount() {
                return RealAmount;
            }

            public void setRealAmount(double RealAmount) {
                this.RealAmount = RealAmount;
            }
        }
    }
}
