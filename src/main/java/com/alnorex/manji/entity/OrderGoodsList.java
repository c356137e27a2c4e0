/*
 * Holds one order line item as a plain Serializable bean: goods identity, prices, quantity, spec
 * text, review and state codes, and a list of StateOperationList entries that each pair an
 * operation id with its name. Every field is reached only through its getter and setter, with no
 * checks or derived values, so whatever a caller or deserializer stores comes back unchanged. The
 * nested StateOperationList also implements Serializable, so the list it holds can be serialized
 * along with the outer object.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsList implements Serializable {
    public int getBack_order_delete() {
        return back_order_delete;
    }

    public void setBack_order_delete(int back_order_delete) {
        this.back_order_delete = back_order_delete;
    }

    /**
     * Plain int with no range check; it is 0 until set.
     */
    private int back_order_delete;
    /**
     * Holds null until setStateOperationList is called, since no list is created here, so callers
     * that iterate it need a null check first.
     */
    private  List<StateOperationList> StateOperationList;

    public List<com.alnorex.manji.entity.OrderGoodsList.StateOperationList> getStateOperationList() {
        return StateOperationList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getStateOperationList.
     */
    public void setStateOperationList(List<com.alnorex.manji.entity.OrderGoodsList.StateOperationList> stateOperationList) {
        StateOperationList = stateOperationList;
    }

    public int getGiftFrom() {
        return GiftFrom;
    }

    public void setGiftFrom(int giftFrom) {
        GiftFrom = giftFrom;
    }

    private int GiftFrom;
    private int Article_Id;

    public int getArticle_Id() {
        return Article_Id;
    }

    public void setArticle_Id(int article_Id) {
        Article_Id = article_Id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    public int getCachesum() {
        return cachesum;
    }

    public void setCachesum(int cachesum) {
        this.cachesum = cachesum;
    }

    private int cachesum;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    private int goodsId;

    /**
     * OrderGoodsId is a long while goodsId and Article_Id are int, so only this id can hold values
     * beyond the int range.
     */
    public long getOrderGoodsId() {
        return OrderGoodsId;
    }

    public void setOrderGoodsId(long orderGoodsId) {
        OrderGoodsId = orderGoodsId;
    }

    private long OrderGoodsId;

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    private int comment;

    /**
     * Static accessor for the serialization version constant, which is 1L. Changing that constant
     * makes previously serialized instances fail to deserialize with InvalidClassException.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    private static final long serialVersionUID = 1L;
    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    /**
     * A boolean field defaults to false on construction.
     */
    private boolean isselect;
    /**
     * type : 0：未评价  1：追评  2：已评
     */

    public String getAdditional_Evaluation() {
        return Additional_Evaluation;
    }

    public void setAdditional_Evaluation(String additional_Evaluation) {
        Additional_Evaluation = additional_Evaluation;
    }

    private String Additional_Evaluation;


    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    private int State;

    /**
     * Prices are doubles, so sums of several can carry binary rounding error. For example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    public double getGoodsPrice() {
        return GoodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        GoodsPrice = goodsPrice;
    }

    private double GoodsPrice;

    public double getRealPrice() {
        return RealPrice;
    }

    public void setRealPrice(double realPrice) {
        RealPrice = realPrice;
    }

    private double RealPrice;

    /**
     * 标题
     */
    private String GoodsTitle;
    /**
     * 图片
     */
    private String ImgUrl;
    /**
     * 数量
     */
    private int Quantity;
    /**
     * 规格
     */
    private String SpecText;

    public void setGoodsTitle(String GoodsTitle) {
        this.GoodsTitle = GoodsTitle;
    }

    public String getGoodsTitle() {
        return GoodsTitle;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setSpecText(String SpecText) {
        this.SpecText = SpecText;
    }

    public String getSpecText() {
        return SpecText;
    }

    /**
     * Serializable so that a list of these inside a serialized OrderGoodsList can be written too;
     * a non-serializable element would make writeObject throw NotSerializableException.
     */
    public static class StateOperationList implements Serializable {
        public int getOperationid() {
            return operationid;
        }

        public void setOperationid(int operationid) {
            this.operationid = operationid;
        }

        public String getOperationname() {
            return operationname;
        }

        public void setOperationname(String operationname) {
            this.operationname = operationname;
        }

        private int operationid;
        private String operationname;
    }
}
