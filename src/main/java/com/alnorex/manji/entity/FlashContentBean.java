/*
 * Both the time and the state come in through the constructor and are read-only afterwards. Only
 * the select flag can change later, and it is false at creation.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 限时抢购的时间段 */
public class FlashContentBean implements Serializable {
    private String Time;
    private String State;
    private boolean select;
    public FlashContentBean(String time, String state) { Time = time; State = state; }
    public String getTime() { return Time; }
    public String getState() { return State; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
