/*
 * Holds the values shown for one order entry: order ids and numbers, consignee and address, state
 * name, prices, goods title, links and message kind flags. Almost every value is a String,
 * including prices, ids and times, so nothing here parses, formats or validates them, and callers
 * convert as needed. It implements Serializable without declaring serialVersionUID, so the runtime
 * computes one from the class shape and any member change alters it.
 */
package com.kotlin.base.data.protocol.response.order;

import java.io.Serializable;

public class SendOrderBean implements Serializable {

    /**
     * AddTime and OrderTime are separate strings. Neither is derived from the other or from
     * timeFormatStr.
     */
    private String AddTime;
    private String OrderId;
    /**
     * The only int among the order fields, and it defaults to 1 rather than 0. It is a separate
     * value from the string orderGoodsType below.
     */
    private int OrderType = 1;
    /**
     * ModifyAddressColor and ModifyAddressString start empty rather than null, so they can be used
     * as text without a null check until a setter stores null.
     */
    private String ModifyAddressColor = "";
    private String ModifyAddressString = "";
    private String OrderNo;
    private String ImgUrl;
    private String Address;
    private String Consignee;
    private String OrderTime;
    private String ConsigneeMobile;
    private String backNo;
    /**
     * OrderGoodsId and OrderBackId are strings here, while EaseAtartActivityBean.OrderBean keeps
     * fields of the same names as longs. Copying between the two needs a parse or a toString.
     */
    private String OrderGoodsId;
    private String OrderBackId;
    private String StateName;
    /**
     * OrderPrice, MarketPrice and SellPrice are kept as text. Comparing or adding them needs a
     * numeric parse first, and parsing an empty or null value throws.
     */
    private String OrderPrice;
    private String MarketPrice;
    private String GoodsTitle;
    private String GoodsId;
    private String SellPrice;
    private String TagString;

    //1文字，2语音
    private int messageType;
    /**
     * Plain int with no values defined here, and it reads 0 until set.
     */
    private int audioType;

    //是否是我自己发起的消息
    private int isOnlineMessage;

    private String orderGoodsType;
    /**
     * Stored as given, and no date formatting happens in this class.
     */
    private String timeFormatStr;

    /**
     * goodsLink and orderLink match fields of the same name and String type in
     * EaseAtartActivityBean's nested records, so they copy across directly.
     */
    private String goodsLink;
    private String orderLink;

    public String getGoodsLink() {
        return goodsLink;
    }

    public void setGoodsLink(String goodsLink) {
        this.goodsLink = goodsLink;
    }

    public String getOrderLink() {
        return orderLink;
    }

    public void setOrderLink(String orderLink) {
        this.orderLink = orderLink;
    }

    public int getAudioType() {
        return audioType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public String getTimeFormatStr() {
        return timeFormatStr;
    }

    public void setTimeFormatStr(String timeFormatStr) {
        this.timeFormatStr = timeFormatStr;
    }

    public String getBackNo() {
        return backNo;
    }

    public void setBackNo(String backNo) {
        this.backNo = backNo;
    }

    //订单类型 GDS 商品 CAR积分车 STAGE 分期  ELT 兑换票 EQUITY权益卡

    public String getOrderGoodsType() {
        return orderGoodsType;
    }

    /**
     * Any string is accepted, and the codes listed above are not checked.
     */
    public void setOrderGoodsType(String orderGoodsType) {
        this.orderGoodsType = orderGoodsType;
    }

    public String getTagString() {
        return TagString;
    }

    public void setTagString(String tagString) {
        TagString = tagString;
    }

    public String getGoodsTitle() {
        return GoodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        GoodsTitle = goodsTitle;
    }

    public String getGoodsId() {
        return GoodsId;
    }

    public void setGoodsId(String goodsId) {
        GoodsId = goodsId;
    }

    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        MarketPrice = marketPrice;
    }

    public String getSellPrice() {
        return SellPrice;
    }

    public void setSellPrice(String sellPrice) {
        SellPrice = sellPrice;
    }

    public int getIsOnlineMessage() {
        return isOnlineMessage;
    }

    public void setIsOnlineMessage(int isOnlineMessage) {
        this.isOnlineMessage = isOnlineMessage;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getOrderGoodsId() {
        return OrderGoodsId;
    }

    public void setOrderGoodsId(String OrderGoodsId) {
        this.OrderGoodsId = OrderGoodsId;
    }

    public String getOrderBackId() {
        return OrderBackId;
    }

    public void setOrderBackId(String OrderBackId) {
        this.OrderBackId = OrderBackId;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public String getModifyAddressColor() {
        return ModifyAddressColor;
    }

    public void setModifyAddressColor(String modifyAddressColor) {
        ModifyAddressColor = modifyAddressColor;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getModifyAddressString() {
        return ModifyAddressString;
    }

    public void setModifyAddressString(String modifyAddressString) {
        ModifyAddressString = modifyAddressString;
    }

    public String getConsignee() {
        return Consignee;
    }

    public void setConsignee(String consignee) {
        Consignee = consignee;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getConsigneeMobile() {
        return ConsigneeMobile;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        ConsigneeMobile = consigneeMobile;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        OrderPrice = orderPrice;
    }
}
