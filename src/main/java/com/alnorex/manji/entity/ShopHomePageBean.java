/*
 * Response envelope for a shop's home-page goods: an int code, a description string and the list
 * of ware records, all read-only through getters.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 店铺首页商品 */
public class ShopHomePageBean implements Serializable {
    private int Code;
    private String Desc;
    private List<WareInfo> Datas;
    public int getCode() { return Code; }
    public String getDesc() { return Desc; }
    public List<WareInfo> getDatas() { return Datas; }
    public static class ClassBean implements Serializable {
    }
}
