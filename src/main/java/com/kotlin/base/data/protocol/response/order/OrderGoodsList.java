/*
 * Describes one goods line of an order: title, image, spec text, quantity, retail and mall prices,
 * state, review fields and a list of operations available for that line. It goes through Java
 * serialization, and its nested StateOperationList items must go with it. The class only holds
 * values: no method checks a range or derives one field from another. Primitive fields read 0 or
 * false when unset and reference fields read null, except orderType.
 */
package com.kotlin.base.data.protocol.response.order;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsList implements Serializable{

    /**
     * Fixed at 1, so existing serialized forms still match after compatible edits.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to GDS, so it is non-null until a setter stores null.
     */
    private String orderType = "GDS";

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getBack_order_delete() {
        return back_order_delete;
    }

    public void setBack_order_delete(int back_order_delete) {
        this.back_order_delete = back_order_delete;
    }

    private int back_order_delete;
    /**
     * operationid : 2
     * operationname : 退/换货
     */
    private List<StateOperationList> StateOperationList;
    private int GiftFrom;
    private long Article_Id;

    private int type;
    private int cachesum;
    private long goodsId;
    private long OrderGoodsId;

    private int comment;

    //购物车商品是否被选中
    private boolean isselect;

    /**
     * An int rather than a boolean, and it is stored as given.
     */
    private int isPointActivity;
    private String Additional_Evaluation;
    private int State;
    /**
     * GoodsPrice and RealPrice are separate doubles, and neither is computed from the other. Both
     * can carry rounding error; for example, 0.1 times 3 gives 0.30000000000000004.
     */
    private double GoodsPrice;//零售
    private double RealPrice;//商城价
    private String GoodsTitle;
    private String ImgUrl;
    /**
     * Primitive int, so a missing quantity reads 0 and cannot be told apart from a real zero.
     */
    private int Quantity;
    private String SpecText;

    /**
     * The field shares its name with the nested class. In an expression Java resolves the simple
     * name to the field, so this returns the list, which is null until set.
     */
    public List<StateOperationList> getStateOperationList() {
        return StateOperationList;
    }

    public void setStateOperationList(List<StateOperationList> stateOperationList) {
        StateOperationList = stateOperationList;
    }

    public int getGiftFrom() {
        return GiftFrom;
    }

    public void setGiftFrom(int giftFrom) {
        GiftFrom = giftFrom;
    }

    public long getArticle_Id() {
        return Article_Id;
    }

    public void setArticle_Id(long article_Id) {
        Article_Id = article_Id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCachesum() {
        return cachesum;
    }

    public void setCachesum(int cachesum) {
        this.cachesum = cachesum;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getOrderGoodsId() {
        return OrderGoodsId;
    }

    public void setOrderGoodsId(long orderGoodsId) {
        OrderGoodsId = orderGoodsId;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Named isIsselect, so bean introspection exposes the boolean property isselect. The flag
     * starts as false.
     */
    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public int getIsPointActivity() {
        return isPointActivity;
    }

    public void setIsPointActivity(int isPointActivity) {
        this.isPointActivity = isPointActivity;
    }

    public String getAdditional_Evaluation() {
        return Additional_Evaluation;
    }

    public void setAdditional_Evaluation(String additional_Evaluation) {
        Additional_Evaluation = additional_Evaluation;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public double getGoodsPrice() {
        return GoodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        GoodsPrice = goodsPrice;
    }

    public double getRealPrice() {
        return RealPrice;
    }

    public void setRealPrice(double realPrice) {
        RealPrice = realPrice;
    }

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
     * Declares no serialVersionUID, so the runtime derives one from the class shape. Adding or
     * renaming members changes that value and breaks reading older serialized data.
     */
    public static class StateOperationList implements Serializable{
        private int operationid;
        private String operationname;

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
    }

}
