/*
 * Collects the values an order submission carries: the expected arrival time and party size, the
 * activity, address, shop and payment ids, the invoice title, a message, and the cart lines as a
 * list of BookList. It is a plain holder with no checks. Unset int ids read 0, and unset strings
 * and the list read null. The fields are plain setters and getters, so the object can be filled in
 * any order before it is read.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class SendTakeAwayInfo {
    /**
     * 本店就餐
     */
    private String hopArriveTime;
    /**
     * members is an int with no bound enforced here, so an unset value reads as 0.
     */
    private int members;
    /**
     * 活动id
     */
    private int activityId;

    /**
     * 用户地址id
     */
    private int addrId;

    /**
     * 商家id
     */
    private int shopId;

    /**
     * 发票标题
     */
    private String invoiceTitle;
    /**
     * 留言
     */
    private String message;
    /**
     * 支付方式id
     */
    private int paymentId;

    /**
     * 购物车商品
     */
    private List<BookList> bookList;


    public String getHopArriveTime() {
        return hopArriveTime;
    }

    public void setHopArriveTime(String hopArriveTime) {
        this.hopArriveTime = hopArriveTime;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setAddrId(int addrId) {
        this.addrId = addrId;
    }

    public int getAddrId() {
        return addrId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public int getPaymentId() {
        return paymentId;
    }

    /**
     * The list reference is stored as passed, with no copy, so changes the caller makes afterwards
     * also show in this object.
     */
    public void setBookList(List<BookList> bookList) {
        this.bookList = bookList;
    }

    public List<BookList> getBookList() {
        return bookList;
    }
}
