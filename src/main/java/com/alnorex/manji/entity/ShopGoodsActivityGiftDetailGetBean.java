/*
 * Serializable envelope with Code, Desc and one DatasBean holding a title, a describe string, a
 * list of picture strings and a double MarketPrice, all read-only.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 赠品详情 */
public class ShopGoodsActivityGiftDetailGetBean implements Serializable {
    private int Code;
    private String Desc;
    private DatasBean Datas;
    public int getCode() { return Code; }
    public String getDesc() { return Desc; }
    public DatasBean getDatas() { return Datas; }
    public static class DatasBean implements Serializable {
        private String Title;
        private String Describe;
        /**
         * getPics returns the stored list itself, so a caller that edits it changes this object's
         * data.
         */
        private List<String> Pics;
        private double MarketPrice;
        public String getTitle() { return Title; }
        public String getDescribe() { return Describe; }
        public List<String> getPics() { return Pics; }
        public double getMarketPrice() { return MarketPrice; }
    }
}
