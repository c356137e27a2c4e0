/*
 * Describes one order group with its seller, amounts, delivery choice and list of goods lines, and
 * can go through Java serialization together with its OrderGoodsList items. Amounts are doubles,
 * but the express fee is a string that must be parsed before any arithmetic. Primitive fields read
 * 0 or false when unset, while ID is a boxed Long that can be null.
 */
package com.kotlin.base.data.protocol.response.order;

import java.io.Serializable;
import java.util.List;

public class MyGoodsOrderData implements Serializable {

    /**
     * Fixed at 1, so serialized instances stay readable after compatible edits. Changing it makes
     * older streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts as goods, which differs from the GDS default in OrderGoodsList.
     */
    private String orderType = "goods";

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private Long ID;
    private int Type;
    private int IsExpress;

    private int actTag = 0;

    private int PeisongId;//1快递，2自提
    private String PeisongTitle;

    /**
     * Plain flag with no side effects. It is serialized with the rest because it is not transient.
     */
    private boolean select;

    private String message;

    private String ExpressFee;//邮费

    /**
     * Stored as a double, so sums can round: 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private double OrderAmount;

    private double RealAmount;

    private int Total;//数量

    private long SellerID;

    private String SellerName;

    /**
     * May be null. The field has the same name as its element type, and in the accessors below
     * Java resolves the simple name to this field. The list and every item in it must be
     * serializable for the whole object to serialize.
     */
    private List<OrderGoodsList> OrderGoodsList;

    public int getIsExpress() {
        return IsExpress;
    }

    public void setIsExpress(int isExpress) {
        IsExpress = isExpress;
    }

    public int getActTag() {
        return actTag;
    }

    public void setActTag(int actTag) {
        this.actTag = actTag;
    }

    public int getPeisongId() {
        return PeisongId;
    }

    public void setPeisongId(int peisongId) {
        PeisongId = peisongId;
    }

    public String getPeisongTitle() {
        return PeisongTitle;
    }

    public void setPeisongTitle(String peisongTitle) {
        PeisongTitle = peisongTitle;
    }

    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        OrderAmount = orderAmount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public Long getID() {
        return ID;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getType() {
        return Type;
    }

    public void setExpressFee(String ExpressFee) {
        this.ExpressFee = ExpressFee;
    }

    public String getExpressFee() {
        return ExpressFee;
    }

    public void setRealAmount(double RealAmount) {
        this.RealAmount = RealAmount;
    }

    public double getRealAmount() {
        return RealAmount;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getTotal() {
        return Total;
    }

    public void setSellerID(long SellerID) {
        this.SellerID = SellerID;
    }

    public long getSellerID() {
        return SellerID;
    }

    public void setSellerName(String SellerName) {
        this.SellerName = SellerName;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setOrderGoodsList(List<OrderGoodsList> OrderGoodsList) {
        this.OrderGoodsList = OrderGoodsList;
    }

    public List<OrderGoodsList> getOrderGoodsList() {
        return OrderGoodsList;
    }

}
