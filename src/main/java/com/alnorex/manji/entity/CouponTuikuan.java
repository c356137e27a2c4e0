/*
 * Pairs a read-only ticket number with a select flag that callers can toggle and that starts
 * false.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 可退款的券 */
public class CouponTuikuan implements Serializable {
    private String TicketNo;
    private boolean select;
    public String getTicketNo() { return TicketNo; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
