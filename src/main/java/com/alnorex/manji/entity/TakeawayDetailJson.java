/*
 * Holds an int state, a message and one TakeawayDetailData payload; setters assign and getters
 * return the same references, so the payload is shared, not copied.
 */
package com.alnorex.manji.entity;

public class TakeawayDetailJson {

    private int State;
    private String Message;
    private TakeawayDetailData Datas;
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

    public void setDatas(TakeawayDetailData Datas) {
        this.Datas = Datas;
    }
    public TakeawayDetailData getDatas() {
        return Datas;
    }
}
