/*
 * Mutable holder of two strings, each with a getter and a setter and null until set. The setters
 * store any value without checking it.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 下单处理进度 */
public class OrderProcessBean implements Serializable {
    private String payOrderNo;//支付订单号
    private String backUrl;//支付返回地址
    public String getPayOrderNo() { return payOrderNo; }
    public void setPayOrderNo(String payOrderNo) { this.payOrderNo = payOrderNo; }
    public String getBackUrl() { return backUrl; }
    public void setBackUrl(String backUrl) { this.backUrl = backUrl; }
}
