/*
 * Mutable holder pairing an int state and a message string with one TakeAwayShopDetailData
 * payload; each setter stores its argument as given and each getter returns the stored reference
 * unchanged.
 */
package com.alnorex.manji.entity;

public class TakeAwayShopDetailJson {
    private int State;
    private String Message;
    private TakeAwayShopDetailData Datas;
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

    public void setDatas(TakeAwayShopDetailData Datas) {
        this.Datas = Datas;
    }
    public TakeAwayShopDetailData getDatas() {
        return Datas;
    }
}
