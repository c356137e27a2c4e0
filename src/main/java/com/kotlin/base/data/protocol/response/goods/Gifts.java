/*
 * A serializable gift entry. ID, Title, Img and MarketPrice only have getters. Only Number and the
 * client-side isSelect flag can change after creation.
 */
package com.kotlin.base.data.protocol.response.goods;

import java.io.Serializable;

/**
 * 满赠的一个赠品；isSelect 由客户端在挑选赠品时设置
 */
public class Gifts implements Serializable {
    private long ID;
    private String Title;
    private String Img;
    private double MarketPrice;
    private int Number;
    private boolean isSelect = false;//是否选中

    public long getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getImg() {
        return Img;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
