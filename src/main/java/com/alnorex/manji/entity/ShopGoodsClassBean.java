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
        private String Title;
        private int Count;
        private List<DataBean> Childen;
        public int getId() { return Id; }
        public String getTitle() { return Title; }
        public int getCount() { return Count; }
        public List<DataBean> getChilden() { return Childen; }
    }
}
