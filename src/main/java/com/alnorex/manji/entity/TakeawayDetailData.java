/*
 * Mutable holder for one order's details: money values as doubles, names, addresses, numbers and
 * timestamps as strings, an int Members, and a list of OrderGoodsList items. Getters return fields
 * as stored and setters assign without checks, so the object keeps whatever mix of nulls and
 * amounts it is given. No method here derives RealAmount or OrderAmount from the other amounts.
 */
package com.alnorex.manji.entity;

import com.kotlin.base.data.protocol.response.order.OrderGoodsList;

import java.util.List;

public class TakeawayDetailData {

    /**
     * Amounts are binary doubles, so a sum such as 0.1 + 0.2 yields 0.30000000000000004; round
     * before showing or comparing them.
     */
    private double GoodsAmount;
    private double ExpressFee;
    private String AcceptName;
    private String AcceptArea;
    private String AcceptAddress;
    private String AcceptMobile;
    private String InvoiceTitle;
    private double OrderAmount;
    private String OrderNo;
    private String PaymentTitle;
    private String TradeNo;
    /**
     * Times are kept as plain strings; no parsing or format check happens here.
     */
    private String PaymentTime;
    private double ActivityAmount;
    private String ConfirmTime;
    private String CompleteTime;
    /**
     * The field shares its name with its element type, but Java reads OrderGoodsList in a type
     * position as the imported class, so List<OrderGoodsList> still compiles.
     */
    private List<OrderGoodsList> OrderGoodsList;
    private String Message;
    private String RejectRemark;
    private String HopArriveTime;
    private String SendUserName;
    private String SendUserMobile;
    /**
     * Plain int that stays 0 when never set.
     */
    private int Members;
    private double VoucherAmount;
    private String ActivityTitle;
    /**
     * Stored separately from OrderAmount, VoucherAmount and ActivityAmount; no method computes one
     * from the others.
     */
    private double RealAmount;

    public int getMembers() {
        return Members;
    }

    public void setMembers(int members) {
        Members = members;
    }

    public String getActivityTitle() {
        return ActivityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        ActivityTitle = activityTitle;
    }

    public double getActivityAmount() {
        return ActivityAmount;
    }

    public void setActivityAmount(double activityAmount) {
        ActivityAmount = activityAmount;
    }

    public double getVoucherAmount() {
        return VoucherAmount;
    }

    public void setVoucherAmount(double voucherAmount) {
        VoucherAmount = voucherAmount;
    }

    public double getRealAmount() {
        return RealAmount;
    }

    public void setRealAmount(double realAmount) {
        RealAmount = realAmount;
    }

    /**
     * Primitive overload: a call with a double value, such as setOrderAmount(12.5), picks this
     * method over the Double one below by exact match.
     */
    public void setOrderAmount(double orderAmount) {
        OrderAmount = orderAmount;
    }

    public String getRejectRemark() {
        return RejectRemark;
    }

    public void setRejectRemark(String rejectRemark) {
        RejectRemark = rejectRemark;
    }

    public String getHopArriveTime() {
        return HopArriveTime;
    }

    public void setHopArriveTime(String hopArriveTime) {
        HopArriveTime = hopArriveTime;
    }

    public String getSendUserName() {
        return SendUserName;
    }

    public void setSendUserName(String sendUserName) {
        SendUserName = sendUserName;
    }

    public String getSendUserMobile() {
        return SendUserMobile;
    }

    public void setSendUserMobile(String sendUserMobile) {
        SendUserMobile = sendUserMobile;
    }

    public double getGoodsAmount() {
        return GoodsAmount;
    }

    public void setGoodsAmount(double goodsAmount) {
        GoodsAmount = goodsAmount;
    }

    public double getExpressFee() {
        return ExpressFee;
    }

    public void setExpressFee(double expressFee) {
        ExpressFee = expressFee;
    }

    public void setAcceptName(String AcceptName) {
        this.AcceptName = AcceptName;
    }
    public String getAcceptName() {
        return AcceptName;
    }

    public void setAcceptArea(String AcceptArea) {
        this.AcceptArea = AcceptArea;
    }
    public String getAcceptArea() {
        return AcceptArea;
    }

    public void setAcceptAddress(String AcceptAddress) {
        this.AcceptAddress = AcceptAddress;
    }
    public String getAcceptAddress() {
        return AcceptAddress;
    }

    public void setAcceptMobile(String AcceptMobile) {
        this.AcceptMobile = AcceptMobile;
    }
    public String getAcceptMobile() {
        return AcceptMobile;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
    public String getMessage() {
        return Message;
    }

    public void setInvoiceTitle(String InvoiceTitle) {
        this.InvoiceTitle = InvoiceTitle;
    }
    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    /**
     * Unboxes the Double into the primitive field, so passing null throws NullPointerException; a
     * boxed argument such as Double.valueOf(12.5) lands here.
     */
    public void setOrderAmount(Double OrderAmount) {
        this.OrderAmount = OrderAmount;
    }
    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }
    public String getOrderNo() {
        return OrderNo;
    }

    public void setPaymentTitle(String PaymentTitle) {
        this.PaymentTitle = PaymentTitle;
    }
    public String getPaymentTitle() {
        return PaymentTitle;
    }

    public void setTradeNo(String TradeNo) {
        this.TradeNo = TradeNo;
    }
    public String getTradeNo() {
        return TradeNo;
    }

    public void setPaymentTime(String PaymentTime) {
        this.PaymentTime = PaymentTime;
    }
    public String getPaymentTime() {
        return PaymentTime;
    }

    public void setConfirmTime(String ConfirmTime) {
        this.ConfirmTime = ConfirmTime;
    }
    public String getConfirmTime() {
        return ConfirmTime;
    }

    public void setCompleteTime(String CompleteTime) {
        this.CompleteTime = CompleteTime;
    }
    public String getCompleteTime() {
        return CompleteTime;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are seen through
     * getOrderGoodsList().
     */
    public void setOrderGoodsList(List<OrderGoodsList> OrderGoodsList) {
        this.OrderGoodsList = OrderGoodsList;
    }
    public List<OrderGoodsList> getOrderGoodsList() {
        return OrderGoodsList;
    }

}
