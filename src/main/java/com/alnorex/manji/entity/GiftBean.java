/*
 * Serializable envelope that uses an int Code and a Desc string instead of State and Message, plus
 * a list of DatasBean items.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 赠品列表 */
public class GiftBean implements Serializable {
    private int Code;
    private String Desc;
    private List<DatasBean> Datas;
    public int getCode() { return Code; }
    public String getDesc() { return Desc; }
    public List<DatasBean> getDatas() { return Datas; }
    /**
     * Read-only item holding an ID, an int From, a title, an image string and a double
     * MarketPrice.
     */
    public static class DatasBean implements Serializable {
        private int ID;
        private int From;
        private String Title;
        private String Img;
        private double MarketPrice;
        public int getID() { return ID; }
        public int getFrom() { return From; }
        public String getTitle() { return Title; }
        public String getImg() { return Img; }
        public double getMarketPrice() { return MarketPrice; }
    }
}
