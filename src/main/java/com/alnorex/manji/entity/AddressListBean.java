/*
 * Serializable address entry with the receiver's name, mobile number, area, address text and an
 * int default flag; only getters are provided.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 收货地址列表 */
public class AddressListBean implements Serializable {
    public static class DataBean implements Serializable {
        private String AcceptName;
        private String Mobile;
        private String Area;
        private String Address;
        /**
         * The default flag is an int rather than a boolean.
         */
        private int IsDefault;
        public String getAcceptName() { return AcceptName; }
        public String getMobile() { return Mobile; }
        public String getArea() { return Area; }
        public String getAddress() { return Address; }
        public int getIsDefault() { return IsDefault; }
    }
}
