/*
 * Wraps a response with an int State, a Message string and a list of TakeAwayData orders, stored
 * and returned through plain accessors.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class TakeAwayJson {
   private  int    State  ;
   private  String Message	;
   /**
    * Null until setDatas runs, because no empty list is created by default.
    */
   private  List<TakeAwayData> Datas	 ;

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

    public void setDatas(List<TakeAwayData> datas) {
        this.Datas = datas	;
    }

    public List<TakeAwayData> getDatas() {
        return Datas;
    }

}
