/*
 * Mutable request object that the caller fills through setters. It holds shop, payment and
 * activity ids, a member count, a name, a mobile, a message, in and out times, and a BookList
 * list. Unset ints stay 0, and unset strings and the list stay null.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 提交预订的信息 */
public class SendHouseInfo implements Serializable {
    private int ShopId;
    private int PaymentId;
    private int ActivityId;
    private int Members;
    private String Name;
    private String Mobile;
    private String Message;
    /**
     * InTime and OutTime are plain strings; nothing here checks their format or that OutTime comes
     * after InTime.
     */
    private String InTime;
    private String OutTime;
    /**
     * setBookList stores the given list reference itself, so later changes to that list show
     * through getBookList.
     */
    private List<BookList> BookList;
    public int getShopId() { return ShopId; }
    public void setShopId(int ShopId) { this.ShopId = ShopId; }
    public int getPaymentId() { return PaymentId; }
    public void setPaymentId(int PaymentId) { this.PaymentId = PaymentId; }
    public int getActivityId() { return ActivityId; }
    public void setActivityId(int ActivityId) { this.ActivityId = ActivityId; }
    public int getMembers() { return Members; }
    public void setMembers(int Members) { this.Members = Members; }
    public String getName() { return Name; }
    public void setName(String Name) { this.Name = Name; }
    public String getMobile() { return Mobile; }
    public void setMobile(String Mobile) { this.Mobile = Mobile; }
    public String getMessage() { return Message; }
    public void setMessage(String Message) { this.Message = Message; }
    public String getInTime() { return InTime; }
    public void setInTime(String InTime) { this.InTime = InTime; }
    public String getOutTime() { return OutTime; }
    public void setOutTime(String OutTime) { this.OutTime = OutTime; }
    public List<BookList> getBookList() { return BookList; }
    public void setBookList(List<BookList> BookList) { this.BookList = BookList; }
}
