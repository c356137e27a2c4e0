/*
 * Serializable envelope with Code, Desc and a list of DatasBean shops. Each shop has a name, logo,
 * send city, shop URL, the ints IsActivity and IsBrand, a float Score and a nested list of
 * WareBean items. Each WareBean holds an image, a price and an article URL.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 店铺搜索结果 */
public class SeachShopBean implements Serializable {
    private int Code;
    private String Desc;
    private List<DatasBean> Datas;
    public int getCode() { return Code; }
    public String getDesc() { return Desc; }
    public List<DatasBean> getDatas() { return Datas; }
    public static class DatasBean implements Serializable {
        private String Name;
        private String Logo;
        private String SendCity;
        private String ShopUrl;
        /**
         * IsActivity and IsBrand are ints rather than booleans, so callers test them against
         * numbers.
         */
        private int IsActivity;
        private int IsBrand;
        /**
         * Score is a float while WareBean.Price is a double, so the two hold different precision.
         */
        private float Score;
        private List<WareBean> Ware;
        public String getName() { return Name; }
        public String getLogo() { return Logo; }
        public String getSendCity() { return SendCity; }
        public String getShopUrl() { return ShopUrl; }
        public int getIsActivity() { return IsActivity; }
        public int getIsBrand() { return IsBrand; }
        public float getScore() { return Score; }
        public List<WareBean> getWare() { return Ware; }
        public static class WareBean implements Serializable {
            private String Img;
            private double Price;
            private String ArticleUrl;
            public String getImg() { return Img; }
            public double getPrice() { return Price; }
            public String getArticleUrl() { return ArticleUrl; }
        }
    }
}
