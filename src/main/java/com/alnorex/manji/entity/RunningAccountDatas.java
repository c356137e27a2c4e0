/*
 * Holds one entry of an account ledger: a record id, the balance before and after the entry, the
 * change amount, the time it was added, and the order number, transaction number, remark and type
 * text described by the field comments. Every value is stored as given, with no checks.
 */
package com.alnorex.manji.entity;

/**
 * 资金账户流水
 */
public class RunningAccountDatas {
    private int ID;
    /**
     * OldValue, NewValue and Value are independent doubles. No code here checks that NewValue
     * equals OldValue plus Value, so a caller who computes one from the others must allow for
     * rounding.
     */
    private double OldValue;
    private double NewValue;
    private double Value;
    /**
     * AddTime is kept as a String, so ordering entries by it compares text rather than instants.
     */
    private String AddTime;
    //订单号
    private String OrderNo;
    //流水号
    private String TransactionNo;
    //说明
    private String Remark;
    //类型
    private String Type;

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setOldValue(double OldValue) {
        this.OldValue = OldValue;
    }

    public double getOldValue() {
        return OldValue;
    }

    public void setNewValue(double NewValue) {
        this.NewValue = NewValue;
    }

    public double getNewValue() {
        return NewValue;
    }

    public void setValue(double Value) {
        this.Value = Value;
    }

    public double getValue() {
        return Value;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getRemark() {
        return Remark;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getType() {
        return Type;
    }

    public void setTransactionNo(String TransactionNo) {
        this.TransactionNo = TransactionNo;
    }

    public String getTransactionNo() {
        return TransactionNo;
    }
}
