/*
 * Envelope of Code, Desc and a list of WareInfo items.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 活动商品列表 */
public class ShopGoodsActivityWareListGetBean implements Serializable {
    private int Code;
    private String Desc;
    /**
     * Datas starts as an empty ArrayList, so getDatas returns a non-null list unless the field is
     * later replaced with null.
     */
    private List<WareInfo> Datas = new ArrayList<>();
    public int getCode() { return Code; }
    public String getDesc() { return Desc; }
    public List<WareInfo> getDatas() { return Datas; }
}
