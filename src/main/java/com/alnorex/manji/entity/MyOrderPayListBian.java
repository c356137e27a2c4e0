/*
 * Serializable envelope of State, Message and a list of read-only DatasBean rows. Each row holds
 * an order's number, add time and amount, plus a shop ID, shop type, shop name and shop logo.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 买单订单列表 */
public class MyOrderPayListBian implements Serializable {
    private int State;
    private String Message;
    private List<DatasBean> Datas;
    public int getState() { return State; }
    public String getMessage() { return Message; }
    public List<DatasBean> getDatas() { return Datas; }
    public static class DatasBean implements Serializable {
        /**
         * ID is a long while ShopID is an int, so an ID above 2147483647 still fits in this row
         * without overflow.
         */
        private long ID;
        private int Type;
        private String OrderNo;
        private String OrderAddTime;
        private double OrderAmount;
        private int ShopID;
        private int ShopType;
        private String ShopName;
        private String ShopLogo;
        public long getID() { return ID; }
        public int getType() { return Type; }
        public String getOrderNo() { return OrderNo; }
        public String getOrderAddTime() { return OrderAddTime; }
        public double getOrderAmount() { return OrderAmount; }
        public int getShopID() { return ShopID; }
        public int getShopType() { return ShopType; }
        public String getShopName() { return ShopName; }
        public String getShopLogo() { return ShopLogo; }
    }
}
