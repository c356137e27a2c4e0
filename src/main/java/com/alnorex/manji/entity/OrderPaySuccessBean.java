/*
 * Models a payment-result response: a top-level State code and Message, and a Datas object with
 * receipt name, order number, payment title and time, status, payable and real amounts, and a list
 * of coupons. Each CouponList entry carries a shop name, an amount and rule text. Nothing is
 * computed here; values arrive through setters or a deserializer and are returned as stored.
 */
package com.alnorex.manji.entity;

import java.util.ArrayList;
import java.util.List;

public class OrderPaySuccessBean {


    /**
     * Response-level code, kept apart from DatasBean.Status; both are 0 until set.
     */
    private int State;
    private String Message;
    private DatasBean Datas;

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DatasBean getDatas() {
        return Datas;
    }

    public void setDatas(DatasBean Datas) {
        this.Datas = Datas;
    }

    /**
     * Datas stays null until setDatas is called, so a chain such as getDatas().getOrderNo() needs
     * a null check first.
     */
    public static class DatasBean {
        public String getReceiptName() {
            return ReceiptName;
        }

        public void setReceiptName(String receiptName) {
            ReceiptName = receiptName;
        }

        private String ReceiptName;

        private String OrderNo;
        private String PaymentTitle;
        private String PaymentTime;
        private int Status;
        /**
         * PayableAmount and RealAmount are independent doubles, and nothing here enforces any
         * relation between them.
         */
        private double PayableAmount;
        private double RealAmount;
        /**
         * Starts as an empty ArrayList, so a new object's getCouponList returns a list of size 0
         * rather than null. Calling setCouponList(null) replaces it with null.
         */
        private List<CouponList> CouponList = new ArrayList<CouponList>();

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getPaymentTime() {
            return PaymentTime;
        }

        public void setPaymentTime(String paymentTime) {
            PaymentTime = paymentTime;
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

        public List<CouponList> getCouponList() {
            return CouponList;
        }

        public void setCouponList(List<CouponList> CouponList) {
            this.CouponList = CouponList;
        }

        /**
         * The class CouponList describes a single coupon entry, and the DatasBean field of the
         * same name holds a List of them.
         */
        public static class CouponList {

            private String ShopName;
            /**
             * Plain double with no sign or range check.
             */
            private double Amount;
            private String Rule;

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String shopName) {
                ShopName = shopName;
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double amount) {
                Amount = amount;
            }

            public String getRule() {
                return Rule;
            }

            public void setRule(String rule) {
                Rule = rule;
            }
        }
    }
}
