/*
 * Serializable response envelope holding an int State, a Message string and a list of DatasBean
 * rows. Each row carries an ID, a seller name, a double amount, an order number, a status title
 * and an add time.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 投诉列表 */
public class ComplainDatas implements Serializable {
    private int State;
    private String Message;
    /**
     * Datas has no initializer, so it stays null until something outside this class fills it.
     */
    private List<DatasBean> Datas;
    public int getState() { return State; }
    public String getMessage() { return Message; }
    public List<DatasBean> getDatas() { return Datas; }
    /**
     * Read-only row type: it declares getters but no setters, so its values can only be set from
     * outside its own methods.
     */
    public static class DatasBean implements Serializable {
        private int ID;
        private String SellerName;
        private double Amount;
        private String OrderNo;
        private String StatusTitle;
        private String AddTime;
        public int getID() { return ID; }
        public String getSellerName() { return SellerName; }
        public double getAmount() { return Amount; }
        public String getOrderNo() { return OrderNo; }
        public String getStatusTitle() { return StatusTitle; }
        public String getAddTime() { return AddTime; }
    }
}
