/*
 * Holds an int state, a message and a list of TakeawayAddressData; the list reference is stored
 * and returned as is, so changes made through getDatas() show up in this object.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class TakeawayAddressJson {

    private int State;
    private String Message;
    private List<TakeawayAddressData> Datas;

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

    public void setDatas(List<TakeawayAddressData> Datas) {
        this.Datas = Datas;
    }
    public List<TakeawayAddressData> getDatas() {
        return Datas;
    }
}
