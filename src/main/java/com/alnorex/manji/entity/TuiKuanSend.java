/*
 * Pairs an int order goods id with a quantity kept as a String, so no numeric check happens when
 * it is set.
 */
package com.alnorex.manji.entity;

public class TuiKuanSend {

    private int orderGoodsId;
    private String quantity;

    public int getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(int orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
