/*
 * Holds the details of one service order: order and trade numbers, payment title and times, order
 * and real amounts, contact name, party size and phone, a message and an invoice title. It also
 * holds goods, voucher and activity amounts, an activity title and a reject remark. Each value is
 * stored as given; no amount is derived from another and no time is parsed.
 */
package com.alnorex.manji.entity;

public class ServiceOrderDetailData {

    /**
     * OrderNo :
     * AddTime :
     * TradeNo :
     * PaymentTitle :
     * OrderAmount : 0
     * RealAmount : 0
     * Name :
     * Members : 2
     * Mobile :
     * PaymentTime :
     * ConfirmTime :
     * CompleteTime :
     * Message :
     * InvoiceTitle :
     */

    private String OrderNo;
    private String AddTime;
    private String TradeNo;
    private String PaymentTitle;
    /**
     * OrderAmount and RealAmount are independent doubles; with the sample zeros both read 0.0.
     * Nothing here checks how RealAmount relates to OrderAmount or to the voucher and activity
     * amounts.
     */
    private double OrderAmount;
    private double RealAmount;
    private String Name;
    /**
     * Members is an int with no bound enforced here; the sample holds 2.
     */
    private int Members;
    private String Mobile;
    /**
     * PaymentTime, ConfirmTime and CompleteTime are Strings that stay null until set, so callers
     * must handle null before showing or parsing them.
     */
    private String PaymentTime;
    private String ConfirmTime;
    private String CompleteTime;
    private String Message;
    private String InvoiceTitle;
    /**
     * These five fields do not appear in the sample above. Left unset, the doubles read 0.0 and
     * the strings read null.
     */
    private double GoodsAmount;
    private double VoucherAmount;
    private double ActivityAmount;
    private String ActivityTitle;
    private String RejectRemark;

    public String getRejectRemark() {
        return RejectRemark;
    }

    public void setRejectRemark(String rejectRemark) {
        RejectRemark = rejectRemark;
    }

    public double getGoodsAmount() {
        return GoodsAmount;
    }

    public void setGoodsAmount(double goodsAmount) {
        GoodsAmount = goodsAmount;
    }

    public double getVoucherAmount() {
        return VoucherAmount;
    }

    public void setVoucherAmount(double voucherAmount) {
        VoucherAmount = voucherAmount;
    }

    public double getActivityAmount() {
        return ActivityAmount;
    }

    public void setActivityAmount(double activityAmount) {
        ActivityAmount = activityAmount;
    }

    public String getActivityTitle() {
        return ActivityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        ActivityTitle = activityTitle;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setTradeNo(String TradeNo) {
        this.TradeNo = TradeNo;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public void setPaymentTitle(String PaymentTitle) {
        this.PaymentTitle = PaymentTitle;
    }

    public String getPaymentTitle() {
        return PaymentTitle;
    }

    public void setOrderAmount(double OrderAmount) {
        this.OrderAmount = OrderAmount;
    }

    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setRealAmount(double RealAmount) {
        this.RealAmount = RealAmount;
    }

    public double getRealAmount() {
        return RealAmount;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setMembers(int Members) {
        this.Members = Members;
    }

    public int getMembers() {
        return Members;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getMobile() {
        return Mobile;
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
}
