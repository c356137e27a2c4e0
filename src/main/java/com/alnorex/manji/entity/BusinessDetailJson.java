/*
 * Wraps one business detail record: an int State and a Message string sit beside the
 * BusinessDetailData in Datas, each with an unchecked getter and setter.
 */
package com.alnorex.manji.entity;

public class BusinessDetailJson {

    private int State;
    private String Message;
    private BusinessDetailData Datas;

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

    public void setDatas(BusinessDetailData Datas) {
        this.Datas = Datas;
    }

    public BusinessDetailData getDatas() {
        return Datas;
    }
}
