/*
 * Holds one response for a list of ordered goods as plain data: an envelope with a code, a
 * description, a success flag and an untyped edition, wrapping a list of DataBean rows with one
 * row per ordered item. Nothing here computes or checks anything. Each getter returns the field as
 * last set, and a field never set keeps the Java default of 0, false or null. Callers fill the
 * object through the setters, then read each row's status, price and refund values.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class ReapplyBean {


    /**
     * Free text that accompanies code; nothing here ties the two together or checks that they
     * agree.
     */
    private String desc;
    private int code;
    /**
     * The accessors are named isIsSuccess and setIsSuccess, so the bean property is isSuccess
     * rather than success.
     */
    private boolean isSuccess;
    /**
     * Null until setData is called, so callers must handle both null and an empty list.
     */
    private List<DataBean> data;

    public Object getEdition() {
        return edition;
    }

    public void setEdition(Object edition) {
        this.edition = edition;
    }

    /**
     * Typed Object, so any value can be stored here and callers must check its type before
     * casting.
     */
    private Object edition;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }



    /**
     * One ordered item, with its keys listed in the sample below. The class is static, so it can
     * be created without an outer ReapplyBean instance.
     */
    public static class DataBean {
        /**
         * orderGoodsId : 2002
         * articleId : 61
         * goodsTitle : 青豆
         * specText : 重量:3公斤
         * imgUrl :
         * goodsNo : 10065
         * quantity : 1
         * globalStatus : 3
         * orderStatusTip : 完成
         * orderStatusValue : 60
         * statusTip : 完成
         * backMoneyTotal : 10.0
         * businessStatus : 1
         * priceNow : 10.5
         * priceDeath : 2.0
         * goodsSubTotal : 10.5
         * goodsCategory : 0
         * goodsId : 2472
         */

        private int orderGoodsId;
        /**
         * articleId and goodsId are long while orderGoodsId is int, so only the first two can hold
         * ids beyond the int range.
         */
        private long articleId;
        private String goodsTitle;
        private String specText;
        private String imgUrl;
        /**
         * goodsNo is a String even though the sample holds digits (10065), so it compares as text
         * and keeps any leading zeros.
         */
        private String goodsNo;
        private int quantity;
        /**
         * globalStatus, orderStatusValue and businessStatus are separate numeric codes, and
         * orderStatusTip and statusTip hold their text. Setting a code never changes a tip, so a
         * caller must update both together.
         */
        private int globalStatus;
        private String orderStatusTip;
        private int orderStatusValue;
        private String statusTip;
        /**
         * Money values are double, so amounts such as 10.5 are binary fractions and sums of them
         * can carry rounding error.
         */
        private double backMoneyTotal;
        private int businessStatus;
        private double priceNow;
        private double priceDeath;
        /**
         * Stored as given, not derived. In the sample it equals priceNow times quantity (10.5 × 1
         * = 10.5), but no code here keeps it in step when either of those setters runs.
         */
        private double goodsSubTotal;
        private int goodsCategory;
        private long goodsId;

        public double getBackMoneyTotal() {
            return backMoneyTotal;
        }

        public void setBackMoneyTotal(double backMoneyTotal) {
            this.backMoneyTotal = backMoneyTotal;
        }

        public int getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(int businessStatus) {
            this.businessStatus = businessStatus;
        }

        public int getGlobalStatus() {
            return globalStatus;
        }

        public void setGlobalStatus(int globalStatus) {
            this.globalStatus = globalStatus;
        }

        public String getOrderStatusTip() {
            return orderStatusTip;
        }

        public void setOrderStatusTip(String orderStatusTip) {
            this.orderStatusTip = orderStatusTip;
        }

        public int getOrderStatusValue() {
            return orderStatusValue;
        }

        public void setOrderStatusValue(int orderStatusValue) {
            this.orderStatusValue = orderStatusValue;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }


        public double getPriceNow() {
            return priceNow;
        }

        public void setPriceNow(double priceNow) {
            this.priceNow = priceNow;
        }

        public double getPriceDeath() {
            return priceDeath;
        }

        public void setPriceDeath(double priceDeath) {
            this.priceDeath = priceDeath;
        }

        public double getGoodsSubTotal() {
            return goodsSubTotal;
        }

        public void setGoodsSubTotal(double goodsSubTotal) {
            this.goodsSubTotal = goodsSubTotal;
        }

        public int getGoodsCategory() {
            return goodsCategory;
        }

        public void setGoodsCategory(int goodsCategory) {
            this.goodsCategory = goodsCategory;
        }

        public String getStatusTip() {
            return statusTip;
        }

        public void setStatusTip(String statusTip) {
            this.statusTip = statusTip;
        }

        public int getOrderGoodsId() {
            return orderGoodsId;
        }

        public void setOrderGoodsId(int orderGoodsId) {
            this.orderGoodsId = orderGoodsId;
        }

        public long getArticleId() {
            return articleId;
        }

        public void setArticleId(long articleId) {
            this.articleId = articleId;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getSpecText() {
            return specText;
        }

        public void setSpecText(String specText) {
            this.specText = specText;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
