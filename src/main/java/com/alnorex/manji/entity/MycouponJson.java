/*
 * Wraps a State int, a Message String and a list of MyCoupon entries under Datas. The list
 * reference is stored and returned as is, and it reads null until setDatas runs.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class MycouponJson {

    private int State;
    private String Message;
    private List<MyCoupon> Datas;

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


    public void setDatas(List<MyCoupon> Datas) {
        this.Datas = Datas;
    }

    public List<MyCoupon> getDatas() {
        return Datas;
    }

}
