/*
 * Holds one goods item as it is sent in a message: an id, a title, two prices and an image
 * address, all kept as strings, plus a tag string, an integer message type and a link. Each field
 * is null or 0 until its setter fills it, and nothing here checks or converts a value.
 */
package com.kotlin.base.data.protocol.response.goods;

public class SendGoodsBean {

    private String GoodsId;
    private String GoodsTitle;
    private String MarketPrice;
    private String ImgUrl;
    private String SellPrice;
    private String TagString;
    /**
     * A plain int, so it reads 0 until set; this class gives no meaning to any of its values.
     */
    private int messageType;
    private String goodsLink;

    public String getGoodsLink() {
        return goodsLink;
    }

    public void setGoodsLink(String goodsLink) {
        this.goodsLink = goodsLink;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getTagString() {
        return TagString;
    }

    /**
     * The parameter is lower-case, so the bare assignment reaches the upper-case field without
     * needing this.
     */
    public void setTagString(String tagString) {
        TagString = tagString;
    }

    public String getGoodsId() {
        return GoodsId;
    }

    public void setGoodsId(String GoodsId) {
        this.GoodsId = GoodsId;
    }

    public String getGoodsTitle() {
        return GoodsTitle;
    }

    public void setGoodsTitle(String GoodsTitle) {
        this.GoodsTitle = GoodsTitle;
    }

    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String MarketPrice) {
        this.MarketPrice = MarketPrice;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getSellPrice() {
        return SellPrice;
    }

    public void setSellPrice(String SellPrice) {
        this.SellPrice = SellPrice;
    }
}
