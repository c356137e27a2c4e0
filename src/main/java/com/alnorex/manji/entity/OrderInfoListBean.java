/*
 * Describes one shop's part of an order being placed: its line items, shop id, buyer message,
 * pre-computed money, coupon number, order type and activity data. The line items reuse
 * GoodsListBean from ProductOrdersBean, so both beans carry the same article id, goods id,
 * quantity and point-activity fields.
 */
package com.alnorex.manji.entity;

import com.alnorex.manji.entity.ProductOrdersBean.GoodsJsonBean.GoodsListBean;

import java.util.List;

public class OrderInfoListBean {
    private List<GoodsListBean> goodsList;
    private int shopId;
    private String message;
    private double orderMoneyPre;
    private String shopActivityData;

    public String getShopActivityData() {
        return shopActivityData;
    }

    public void setShopActivityData(String shopActivityData) {
        this.shopActivityData = shopActivityData;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Defaults to "Goods" with a capital G, while ProductOrdersBean.GoodsJsonBean defaults to
     * lowercase "goods", so String.equals between the two defaults is false.
     */
    private String orderType="Goods";
    public String getShopCouponNo() {
        return shopCouponNo;
    }

    public void setShopCouponNo(String shopCouponNo) {
        this.shopCouponNo = shopCouponNo;
    }

    private String shopCouponNo;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getOrderMoneyPre() {
        return orderMoneyPre;
    }

    public void setOrderMoneyPre(double orderMoneyPre) {
        this.orderMoneyPre = orderMoneyPre;
    }

    /**
     * Alias of getShopActivityData. Both accessor pairs read and write the single shopActivityData
     * field, so a value set through either name is returned by both getters.
     */
    public String getShopActivityJson() {
        return shopActivityData;
    }

    public void setShopActivityJson(String shopActivityJson) {
        this.shopActivityData = shopActivityJson;
    }
}
