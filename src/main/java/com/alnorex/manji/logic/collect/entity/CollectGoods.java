/*
 * Holds a collected-goods response: a status code, a message and a list of items. Each item has a
 * title, image, price, delete flag, details link, labels and a lower-price message, plus a
 * selection flag used only while editing the list.
 */
package com.alnorex.manji.logic.collect.entity;

import java.util.List;

/**
 * 收藏商品实体类
 */
public class CollectGoods {

    private int code;
    private String desc;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int Id;
        private String Title;
        private String Img;
        private double Price;
        private int IsDelete;
        private String DetailsUrl;
        private List<String> Lable;
        private String LowerPriceMessage;
        //列表中是否选中, 只在本地使用
        private transient boolean select;

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getImg() {
            return Img;
        }

        public double getPrice() {
            return Price;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public String getDetailsUrl() {
            return DetailsUrl;
        }

        public List<String> getLable() {
            return Lable;
        }

        public String getLowerPriceMessage() {
            return LowerPriceMessage;
        }

        /**
         * select is transient, so Java serialization and serializers that skip transient fields,
         * such as Gson, neither write nor read it; after parsing it starts as false.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
