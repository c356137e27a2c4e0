/*
 * Holds the display data for one product as a plain mutable bean. Every field is private and
 * reached through a matching getter or setter, with no logic, validation or defaults beyond Java's
 * own. Prices are doubles, flags are ints, and counts such as sales are kept as strings, so
 * callers format or parse them themselves.
 */
package com.alnorex.manji.entity;

import java.util.ArrayList;
import java.util.List;

public class WareInfo {
    /**
     * Defaults to 0 until set, so an unfilled bean and a real ID of 0 read the same.
     */
    private long ID;                                  //A商品ID
    private String Title;                               //A商品标题
    private String Img;                                 //A商品图片
    /**
     * Kept as a String, not a number, so it can be shown as received but must be parsed before any
     * arithmetic.
     */
    private String SalesCount;                          //A商品累计销量
    /**
     * Price and MarketPrice are separate doubles: sums or comparisons carry binary rounding, and
     * nothing here keeps one below the other.
     */
    private double Price;                               //A商品价格
    private String SendCity;                            //A发货所在城市
    private String Discount;                            //A优惠
    /**
     * Starts as an empty list, so getActivityTag returns a non-null list unless setActivityTag is
     * later given null.
     */
    private List<String> ActivityTag = new ArrayList<>();
    private String GiftRule;                    //赠送信息
    /**
     * Int flags such as this one, IsGlobal and IsRemind default to 0 until set; the class attaches
     * no meaning to their values.
     */
    private int IsExpressFee;                           //A是否包邮
    private double MarketPrice;                         //A市场售价
    private int Stock;                                //A库存
    private String ActState;                    //活动状态
    private String ActivityTime;                //活动时间
    private String ArticleSubTitle;                     //A副标题
    private int IsGlobal;                     //是否为跨境商品
    private int IsRemind;                     //商品预约是否可以提醒
    /**
     * The draw times are strings, not date types, so comparing the deadline with the system time
     * needs parsing by the caller.
     */
    private String DrawTime;                    //抽签：截止时间
    private String DrawSystemTime;                        //抽签 ：系统当前时间
    /**
     * DrawTotle and DrawLack are independent ints; nothing here checks that the remaining count
     * stays within the total or above zero.
     */
    private int DrawTotle;                        //抽签 ：抽签人数
    private int DrawLack;                        //抽签 ：剩余数量
    private String CrowdTag;                        //众筹标签
    private double CrowdPrice;                        //众筹价格
    private String ArticleUrl;

    public String getArticleUrl() {
        return ArticleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        ArticleUrl = articleUrl;
    }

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

    public String getActState() {
        return ActState;
    }

    public void setActState(String actState) {
        ActState = actState;
    }

    public String getActivityTime() {
        return ActivityTime;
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

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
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

    public void setGiftRule(String giftRule) {
        GiftRule = giftRule;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * object.
     */
    public List<String> getActivityTag() {
        return ActivityTag;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * bean, and passing null makes getActivityTag return null.
     */
    public void setActivityTag(List<String> activityTag) {
        ActivityTag = activityTag;
    }
}
