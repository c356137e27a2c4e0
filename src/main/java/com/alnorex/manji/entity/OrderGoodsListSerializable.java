/*
 * Serializable bean for one whole order: type, seller, order number, times, amounts and a datalist
 * of line items. The datalist elements are typed as
 * com.kotlin.base.data.protocol.response.order.OrderGoodsList, not the OrderGoodsList in this
 * package. All state sits in private fields set and read through plain accessors, and the times
 * are kept as strings with no parsing.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsListSerializable implements Serializable {
    private static final long serialVersionUID = 1L;
    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    private String OrderType;
    public String getAddTime() {
        return AddTime;
    }
    public void setAddTime(String addTime) {
        AddTime = addTime;
    }
    private String AddTime;
    private double RealAmount;

    public double getRealAmount() {
        return RealAmount;
    }

    /**
     * Takes a boxed Double but stores a primitive double, so a null argument throws
     * NullPointerException on unboxing. getRealAmount returns 0.0 until this is called.
     */
    public void setRealAmount(Double realAmount) {
        RealAmount = realAmount;
    }

    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    /**
     * InTime and OutTime are stored exactly as given; no format is imposed or checked.
     */
    private String InTime;
    private String OutTime;
    private int Total;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    private String SellerName;
    private String orderno;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public int getSellerid() {
        return sellerid;
    }

    public void setSellerid(int sellerid) {
        this.sellerid = sellerid;
    }

    private int sellerid;

    public List<com.kotlin.base.data.protocol.response.order.OrderGoodsList> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<com.kotlin.base.data.protocol.response.order.OrderGoodsList> datalist) {
        this.datalist = datalist;
    }

    /**
     * Null until setDatalist is called. The setter stores the caller's list itself, so later
     * changes to that list show through getDatalist.
     */
    private List<com.kotlin.base.data.protocol.response.order.OrderGoodsList> datalist;

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
