/*
 * Serializable holder whose nested DataBean keeps a read-only area and address, plus a boolean
 * State that callers can set and that starts false.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 确认订单的地址 */
public class OrderGoodsSureAddressBean implements Serializable {
    public static class DataBean implements Serializable {
        private String Area;
        private String Address;
        private boolean State;
        public String getArea() { return Area; }
        public String getAddress() { return Address; }
        public boolean isState() { return State; }
        public void setState(boolean State) { this.State = State; }
    }
}
