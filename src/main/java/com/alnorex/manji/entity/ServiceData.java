/*
 * Holds the detail of one service item: opening time text, cancel text, a coordinate, stock, a
 * notice, pictures, titles, prices, sales and comment counts, shop name, address and phone, and
 * one embedded ArticleComment. The fields follow the keys in the sample below. Each value is
 * stored as given; none is parsed or cross-checked.
 */
package com.alnorex.manji.entity;

public class ServiceData {

    /**
     * Time : 7.30-20
     * Iscancal : 可撤单
     * Coord : 9
     * StockQuantity : 0
     * Notice : 需提前30分钟来到景点现场购买门票
     * Pics :
     * Title : 测试
     * SubTitle : 测试
     * SellPrice : 250
     * MarketPrice : 10
     * SalesCount : 27
     * ShopName : 测试
     * ShopAddress : 1
     * ShopMobile : 1
     * CommentCount : 0
     * ArticleComment : {"ID":0,"ObjID":0,"Content":"","Name":"","IsAnonymous":0,"Pics":"","Score":0,"IsShow":0,"FormatedAddTime":"","HeaderImgUrl":"","Score1":0,"Score2":0,"Score3":0,"UserID":0}
     */
    private String Time;
    /**
     * Iscancal is a String holding display text, not a boolean, so callers compare text rather
     * than test a flag.
     */
    private String Iscancal;
    /**
     * Coord is a String even though the sample holds a digit (9), so it must be parsed before any
     * numeric use.
     */
    private String Coord;
    private int StockQuantity;
    private String Notice;
    /**
     * Pics is a single String, and nothing here splits it into separate pictures.
     */
    private String Pics;
    private String Title;
    private String SubTitle;
    /**
     * SellPrice and MarketPrice are doubles. The sample's whole numbers 250 and 10 are held as
     * 250.0 and 10.0, and nothing here relates the two prices.
     */
    private double SellPrice;
    private double MarketPrice;
    private int SalesCount;
    private String ShopName;
    private String ShopAddress;
    /**
     * ShopMobile is text, so leading zeros and separators are kept.
     */
    private String ShopMobile;
    /**
     * CommentCount is independent of the single ArticleComment, so a count above 1 still yields
     * only one comment here.
     */
    private int CommentCount;
    /**
     * The field shares its name with its type, so ArticleComment in a type position means the
     * class and in an expression means the field. In setArticleComment the parameter hides the
     * field, which is why the assignment needs this.
     */
    private ArticleComment ArticleComment;

    /**
     * Time is free text, as in the sample 7.30-20, and is not split into a start and an end here.
     */
    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getIscancal() {
        return Iscancal;
    }

    public void setIscancal(String iscancal) {
        Iscancal = iscancal;
    }

    public String getCoord() {
        return Coord;
    }

    public void setCoord(String coord) {
        Coord = coord;
    }

    public int getStockQuantity() {
        return StockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        StockQuantity = stockQuantity;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    public void setPics(String Pics) {
        this.Pics = Pics;
    }

    public String getPics() {
        return Pics;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public void setSubTitle(String SubTitle) {
        this.SubTitle = SubTitle;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSellPrice(double SellPrice) {
        this.SellPrice = SellPrice;
    }

    public double getSellPrice() {
        return SellPrice;
    }

    public void setMarketPrice(double MarketPrice) {
        this.MarketPrice = MarketPrice;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public void setSalesCount(int SalesCount) {
        this.SalesCount = SalesCount;
    }

    public int getSalesCount() {
        return SalesCount;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopAddress(String ShopAddress) {
        this.ShopAddress = ShopAddress;
    }

    public String getShopAddress() {
        return ShopAddress;
    }

    public void setShopMobile(String ShopMobile) {
        this.ShopMobile = ShopMobile;
    }

    public String getShopMobile() {
        return ShopMobile;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setArticleComment(ArticleComment ArticleComment) {
        this.ArticleComment = ArticleComment;
    }

    public ArticleComment getArticleComment() {
        return ArticleComment;
    }
}
