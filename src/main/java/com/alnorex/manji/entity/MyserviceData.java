/*
 * Holds one order-like record: a long ID, type and status ints, time Strings, double amounts,
 * seller details, a list of goods entries and a boolean flag. Each accessor reads or writes one
 * field with no conversion, and a list passed to setOrderGoodsList is kept by reference. Unset
 * numeric fields read 0, and unset Strings and the list read null.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class MyserviceData {


    /**
     * ID is a long, while SellerID is an int. Values taken from other classes that use int ids
     * widen into this field without a cast.
     */
    private long ID;
    private int Type;
    private String InTime;
    private String OutTime;
    private int Total;
    private int SellerID;
    private String SellerName;
    /**
     * The element type is written with its fully qualified name because it is not imported. The
     * field shares its simple name with that type.
     */
    private List<com.kotlin.base.data.protocol.response.order.OrderGoodsList> OrderGoodsList;
    private String OrderType;
    private String AddTime;
    private double OrderAmount;
    private int IsBackStatus;
    private int IsNeedPay;
    private String Pics;
    private double TableAmount;
    private int type;

    public double getTableAmount() {
        return TableAmount;
    }

    public void setTableAmount(double tableAmount) {
        TableAmount = tableAmount;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public int getIsNeedPay() {
        return IsNeedPay;
    }

    public void setIsNeedPay(int isNeedPay) {
        IsNeedPay = isNeedPay;
    }

    public int getIsBackStatus() {
        return IsBackStatus;
    }

    public void setIsBackStatus(int isBackStatus) {
        IsBackStatus = isBackStatus;
    }

    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        OrderAmount = orderAmount;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public long getID() {
        return ID;
    }


    /**
     * These accessors act on the capital-T Type field.
     */
    public void setType(int Type) {
        this.Type = Type;
    }

    public int getType() {
        return Type;
    }


    public void setInTime(String InTime) {
        this.InTime = InTime;
    }

    public String getInTime() {
        return InTime;
    }


    public void setOutTime(String OutTime) {
        this.OutTime = OutTime;
    }

    public String getOutTime() {
        return OutTime;
    }


    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getTotal() {
        return Total;
    }


    public void setSellerID(int SellerID) {
        this.SellerID = SellerID;
    }

    public int getSellerID() {
        return SellerID;
    }


    public void setSellerName(String SellerName) {
        this.SellerName = SellerName;
    }

    public String getSellerName() {
        return SellerName;
    }


    public void setOrderGoodsList(List<com.kotlin.base.data.protocol.response.order.OrderGoodsList> OrderGoodsList) {
        this.OrderGoodsList = OrderGoodsList;
    }

    public List<com.kotlin.base.data.protocol.response.order.OrderGoodsList> getOrderGoodsList() {
        return OrderGoodsList;
    }
    /**
     * getFlag returns the boolean flag declared below it. The flag defaults to false until setFlag
     * is called.
     */
    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    private boolean flag;




}
