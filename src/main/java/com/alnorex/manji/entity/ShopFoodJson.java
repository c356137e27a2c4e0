/*
 * Wraps a response with an int State, a Message string and a list of ShopFoodData items, each
 * stored and returned through plain accessors.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class ShopFoodJson {
    private int State;
    private String Message;
    /**
     * Null until setDatas runs, because no empty list is created by default.
     */
    private List<ShopFoodData> Datas;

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

    public void setDatas(List<ShopFoodData> Datas) {
        this.Datas = Datas;
    }

    public List<ShopFoodData> getDatas() {
        return Datas;
    }

}
