/*
 * Holds an int state, a message and a list of VirtualList items; getDatas() returns the stored
 * list itself, which is null until setDatas is called.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class TicketAndGroupJson {
    private int State;
    private String Message;
    private List<VirtualList> Datas;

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

    public void setDatas(List<VirtualList> Datas) {
        this.Datas = Datas;
    }
    public List<VirtualList> getDatas() {
        return Datas;
    }
}
