/*
 * Wraps a State int, a Message String and a list of MyserviceData entries. The list is stored and
 * returned by reference, and it reads null until setDatas is called.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class MyserviceJson {

    private int State;
    private String Message;
    private List<MyserviceData> Datas;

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

    public List<MyserviceData> getDatas() {
        return Datas;
    }

    public void setDatas(List<MyserviceData> datas) {
        Datas = datas;
    }




}
