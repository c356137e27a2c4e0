/*
 * Serializable envelope with State, Message and a read-only Datas list of PayType entries, null
 * until filled.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 支付方式列表 */
public class PayListBean implements Serializable {
    private int State;
    private String Message;
    private List<PayType> Datas;
    public int getState() { return State; }
    public String getMessage() { return Message; }
    public List<PayType> getDatas() { return Datas; }
}
