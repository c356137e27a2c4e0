/*
 * Envelope for the takeaway home page: an int code, a description and one WaimaiData payload.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 外卖首页 */
public class WaimaiJson implements Serializable {
    private int Code;
    private String Desc;
    private WaimaiData Datas;
    public int getCode() { return Code; }
    public String getDesc() { return Desc; }
    public WaimaiData getDatas() { return Datas; }
}
