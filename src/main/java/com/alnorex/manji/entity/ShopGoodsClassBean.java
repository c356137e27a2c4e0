/*
 * Serializable envelope with Code, Desc and a list of DataBean nodes. The nodes form a tree,
 * because each DataBean holds a childen list of its own type.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 店铺商品分类 */
public class ShopGoodsClassBean implements Serializable {
    private int Code;
    private String Desc;
    private List<DataBean> Data;
    public int getCode() { return Code; }
    public String getDesc() { return Desc; }
    public List<DataBean> getData() { return Data; }
    public static class DataBean implements Serializable {
        private int Id;
        private String title;
        private int count;
        /**
         * Recursive field, so nodes can nest to any depth; a leaf has a null or empty childen
         * list.
         */
        private List<DataBean> childen;
        public int getId() { return Id; }
        public String getTitle() { return title; }
        public int getCount() { return count; }
        public List<DataBean> getChilden() { return childen; }
    }
}
