/*
 * User coupon response. The payload pairs a NotUsedCount with the full voucher list. Each voucher
 * carries an int type code, an amount and a discount as doubles, and its rule, time, validity
 * date, limitation and shop name as strings.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 用户优惠券 */
public class UserVoucherListGetBean implements Serializable {
    private int Code;
    private String Desc;
    private DataBean Data;
    public int getCode() { return Code; }
    public String getDesc() { return Desc; }
    public DataBean getData() { return Data; }
    public static class DataBean implements Serializable {
        /**
         * The count arrives as its own field rather than being computed from VoucherList, so
         * nothing here checks the two against each other.
         */
        private int NotUsedCount;
        private List<VoucherListBean> VoucherList;
        public int getNotUsedCount() { return NotUsedCount; }
        public List<VoucherListBean> getVoucherList() { return VoucherList; }
        public static class VoucherListBean implements Serializable {
            private int coupon_type;
            /**
             * Amount and Discount are doubles and carry binary rounding, so round them when
             * formatting a price.
             */
            private double Amount;
            private double Discount;
            private String Rule;
            private String Time;
            private String EffectiveDate;
            private String Limitation;
            private String ShopName;
            public int getCoupon_type() { return coupon_type; }
            public double getAmount() { return Amount; }
            public double getDiscount() { return Discount; }
            public String getRule() { return Rule; }
            public String getTime() { return Time; }
            public String getEffectiveDate() { return EffectiveDate; }
            public String getLimitation() { return Limitation; }
            public String getShopName() { return ShopName; }
        }
    }
}
