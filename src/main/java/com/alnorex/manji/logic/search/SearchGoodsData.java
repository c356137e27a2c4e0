/*
 * Holds one search response: a numeric code, a description string, and a list of WareInfo items,
 * each describing a single ware with prices, stock, draw counts, flags and activity tags. The
 * class only stores and returns values through paired getters and setters, with no validation,
 * parsing or derived fields. Callers fill it through the setters (or a field-based mapper) and
 * read it back through the getters.
 */
package com.alnorex.manji.logic.search;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsData {
    /**
     * Code and Desc are stored as given and never checked. Before any setter runs they hold the
     * defaults 0 and null.
     */
    private int Code;
    private String Desc;

    /**
     * Data has no initializer, so getData returns null until setData is called, and callers that
     * iterate it need a null check.
     */
    private List<WareInfo> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes items
     * changes this object's contents.
     */
    public List<WareInfo> getData() {
        return Data;
    }

    public void setData(List<WareInfo> data) {
        Data = data;
    }

    /**
     * Static nested class, so an item can be built without an outer SearchGoodsData instance and
     * then placed in the Data list.
     */
    public static class WareInfo {
        private String ArticleSubTitle;
        private int Stock;
        /**
         * Prices are doubles while SalesCount and Discount are strings, and no method here
         * converts or compares them.
         */
        private double MarketPrice;

        public String getArticleUrl() {
            return ArticleUrl;
        }

        public void setArticleUrl(String articleUrl) {
            ArticleUrl = articleUrl;
        }

        /**
         * Fields are declared between accessors. Declaration order has no effect on behaviour in
         * Java, so moving them is harmless.
         */
        private String ArticleUrl;
        private String CrowdTag;
        private double CrowdPrice;
        private String DrawTime;
        private String DrawSystemTime;
        /**
         * DrawTotle and DrawLack default to 0. Nothing in this class ties them to each other or to
         * Stock, so a lack larger than the total is stored unchanged.
         */
        private int DrawTotle;
        private int DrawLack;

        public String getCrowdTag() {
            return CrowdTag;
        }

        public void setCrowdTag(String crowdTag) {
            CrowdTag = crowdTag;
        }

        public double getCrowdPrice() {
            return CrowdPrice;
        }

        public void setCrowdPrice(double crowdPrice) {
            CrowdPrice = crowdPrice;
        }

        public String getDrawTime() {
            return DrawTime;
        }

        public void setDrawTime(String drawTime) {
            DrawTime = drawTime;
        }

        public String getDrawSystemTime() {
            return DrawSystemTime;
        }

        public void setDrawSystemTime(String drawSystemTime) {
            DrawSystemTime = drawSystemTime;
        }

        public int getDrawTotle() {
            return DrawTotle;
        }

        public void setDrawTotle(int drawTotle) {
            DrawTotle = drawTotle;
        }

        public int getDrawLack() {
            return DrawLack;
        }

        public void setDrawLack(int drawLack) {
            DrawLack = drawLack;
        }

        /**
         * IsGlobal, IsRemind and IsExpressFee are ints rather than booleans. Any number passed to
         * their setters is kept, with no range check.
         */
        private int IsGlobal;

        private int IsRemind;

        public int getIsGlobal() {
            return IsGlobal;
        }

        public void setIsGlobal(int isGlobal) {
            IsGlobal = isGlobal;
        }

        public int getIsRemind() {
            return IsRemind;
        }

        public void setIsRemind(int isRemind) {
            IsRemind = isRemind;
        }

        private String ActState;

        public String getActState() {
            return ActState;
        }

        public void setActState(String actState) {
            ActState = actState;
        }

        public String getArticleSubTitle() {
            return ArticleSubTitle;
        }

        public void setArticleSubTitle(String articleSubTitle) {
            ArticleSubTitle = articleSubTitle;
        }

        public int getStock() {
            return Stock;
        }

        public void setStock(int stock) {
            Stock = stock;
        }

        public double getMarketPrice() {
            return MarketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            MarketPrice = marketPrice;
        }

        private String ID;
        private String Title;
        private String Img;
        private String SalesCount;
        private double Price;
        private String SendCity;
        private int IsExpressFee;
        private String Discount;
        private String GiftRule;
        /**
         * Starts as an empty list, so getActivityTag on a fresh item returns an empty, non-null
         * list. A later setActivityTag(null) removes that guarantee.
         */
        private List<String> ActivityTag = new ArrayList<>();

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public String getSalesCount() {
            return SalesCount;
        }

        public void setSalesCount(String salesCount) {
            SalesCount = salesCount;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public String getSendCity() {
            return SendCity;
        }

        public void setSendCity(String sendCity) {
            SendCity = sendCity;
        }

        public int getIsExpressFee() {
            return IsExpressFee;
        }

        public void setIsExpressFee(int isExpressFee) {
            IsExpressFee = isExpressFee;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String discount) {
            Discount = discount;
        }

        public String getGiftRule() {
            return GiftRule;
        }

        public void setGiftRule(String GiftRule) {
            this.GiftRule = GiftRule;
        }

        public List<String> getActivityTag() {
            return ActivityTag;
        }

        /**
         * Keeps the caller's list reference. Later edits to that list show up in this item.
         */
        public void setActivityTag(List<String> ActivityTag) {
            this.ActivityTag = ActivityTag;
        }
    }
}
