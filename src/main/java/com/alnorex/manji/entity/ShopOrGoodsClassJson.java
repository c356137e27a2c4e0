/*
 * Wraps a response with an int State, a Message string and a list of ShopOrGoodsClassData entries,
 * all stored and returned through plain accessors.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class ShopOrGoodsClassJson {
    private int State;
    private String Message;
    /**
     * Null until setDatas runs, because no empty list is created by default.
     */
    private List<ShopOrGoodsClassData> Datas;

    public void setState(int State) {
        this.State = State;
    }

    public int getState() {
        return State;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setDatas(List<ShopOrGoodsClassData> Datas) {
        this.Datas = Datas;
    }

    public List<ShopOrGoodsClassData> getDatas() {
        return Datas;
    }

}
